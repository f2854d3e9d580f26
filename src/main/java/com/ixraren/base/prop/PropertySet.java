package com.ixraren.base.prop;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of typed properties. The keys a set can hold are the static PropKey fields of its class
 * (myClass) and its superclasses; values are kept per key. A set may have a super set that
 * answers for keys it holds no value of. PropMutableKeys may be set by anyone, plain PropKeys only
 * by the set's own code. Sets travel as Parcelables (key names and values) and serialize the same
 * way.
 */
public class PropertySet implements Parcelable, Dumpable, Serializable {
    private static final long serialVersionUID = 1L;

    private transient Class<? extends PropertySet> mClass;
    private transient Map<PropKey<?>, Object> mProps = new LinkedHashMap<PropKey<?>, Object>();
    private transient PropertySet mSuperSet;

    public PropertySet() {
        mClass = getClass();
    }

    public PropertySet(Class<? extends PropertySet> keyClass) {
        mClass = keyClass;
    }

    public PropertySet(PropertySet copy) {
        mClass = copy.mClass;
        mProps.putAll(copy.mProps);
        mSuperSet = copy.mSuperSet;
    }

    public Class<? extends PropertySet> myClass() {
        return mClass;
    }

    // ==========================================================================
    // Keys
    // ==========================================================================

    private static final Map<Class<?>, List<PropKey<?>>> sKeys = new HashMap<Class<?>, List<PropKey<?>>>();

    static synchronized List<PropKey<?>> keysOf(Class<?> clazz) {
        List<PropKey<?>> keys = sKeys.get(clazz);
        if (keys == null) {
            keys = new ArrayList<PropKey<?>>();
            if (clazz != PropertySet.class && clazz.getSuperclass() != null) {
                keys.addAll(keysOf(clazz.getSuperclass()));
            }
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && PropKey.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        PropKey<?> key = (PropKey<?>) field.get(null);
                        if (key != null && !keys.contains(key)) {
                            if (key.mName == null) {
                                key.mName = field.getName();
                            }
                            Type type = field.getGenericType();
                            if (key.mType == null && type instanceof ParameterizedType) {
                                key.mType = ((ParameterizedType) type).getActualTypeArguments()[0];
                            }
                            keys.add(key);
                        }
                    } catch (IllegalAccessException e) {
                        // not a readable key
                    }
                }
            }
            sKeys.put(clazz, keys);
        }
        return keys;
    }

    public static int getKeyIndex(Class<? extends PropertySet> clazz, PropKey<?> key) {
        return keysOf(clazz).indexOf(key);
    }

    public static PropKey<?> getKeyAt(Class<? extends PropertySet> clazz, int index) {
        List<PropKey<?>> keys = keysOf(clazz);
        return index >= 0 && index < keys.size() ? keys.get(index) : null;
    }

    public Collection<PropKey<?>> allKeys() {
        return keysOf(mClass);
    }

    public Collection<PropKey<?>> allMutableKeys() {
        List<PropKey<?>> keys = new ArrayList<PropKey<?>>();
        for (PropKey<?> key : keysOf(mClass)) {
            if (key instanceof PropMutableKey) {
                keys.add(key);
            }
        }
        return keys;
    }

    public Collection<PropKey<?>> allConfigurableKeys() {
        List<PropKey<?>> keys = new ArrayList<PropKey<?>>();
        for (PropKey<?> key : keysOf(mClass)) {
            if (key instanceof PropConfigurableKey) {
                keys.add(key);
            }
        }
        return keys;
    }

    public boolean hasKey(PropKey<?> key) {
        return keysOf(mClass).contains(key);
    }

    public boolean hasKey(String name) {
        return keyNamed(name) != null;
    }

    public <E> PropKey<E> findKey(String name) {
        return keyNamed(name);
    }

    public <E> PropMutableKey<E> findMutableKey(String name) {
        PropKey<E> key = keyNamed(name);
        return key instanceof PropMutableKey ? (PropMutableKey<E>) key : null;
    }

    public <E> PropConfigurableKey<E> findConfigurableKey(String name) {
        PropKey<E> key = keyNamed(name);
        return key instanceof PropConfigurableKey ? (PropConfigurableKey<E>) key : null;
    }

    @SuppressWarnings("unchecked")
    private <E> PropKey<E> keyNamed(String name) {
        for (PropKey<?> key : keysOf(mClass)) {
            if (key.getName() != null && key.getName().equals(name)) {
                return (PropKey<E>) key;
            }
        }
        return null;
    }

    // ==========================================================================
    // Values
    // ==========================================================================

    public void setSuperSet(PropertySet superSet) {
        mSuperSet = superSet;
    }

    public boolean hasPropSelf(PropKey<?> key) {
        return mProps.containsKey(key);
    }

    public boolean hasProp(PropKey<?> key) {
        return mProps.containsKey(key) || (mSuperSet != null && mSuperSet.hasProp(key));
    }

    @SuppressWarnings("unchecked")
    public <E> E getProp(PropKey<E> key) {
        if (mProps.containsKey(key)) {
            return (E) mProps.get(key);
        }
        return mSuperSet != null ? mSuperSet.getProp(key) : null;
    }

    public <E> E getProp(PropKey<E> key, E dflt) {
        E value = getProp(key);
        return value == null ? dflt : value;
    }

    /** The value of the key with this name, as text; null for an unknown name or no value. */
    public String getProp(String name) {
        PropKey<Object> key = findKey(name);
        Object value = key == null ? null : getProp(key);
        return value == null ? null : PropValue.toString(value);
    }

    public <E> E getProp(String name, E dflt) {
        PropKey<E> key = findKey(name);
        return key == null ? dflt : getProp(key, dflt);
    }

    /** A null value clears the key, so the set then holds no value of it. */
    protected <E> void setProp(PropKey<E> key, E value) {
        if (value == null) {
            mProps.remove(key);
        } else {
            mProps.put(key, value);
        }
    }

    public <E> void setProp(PropMutableKey<E> key, E value) {
        setProp((PropKey<E>) key, value);
    }

    public <E> void setProp(PropConfigurableKey<E> key, E value) {
        setProp((PropMutableKey<E>) key, value);
    }

    /** Sets the key with this name from its text form; an unknown name is ignored. */
    public void setProp(String name, String value) {
        PropKey<Object> key = findKey(name);
        if (key != null) {
            setProp(key, valueFromString(key, value));
        }
    }

    public <E> void setProp(String name, E value) {
        PropKey<E> key = findKey(name);
        if (key != null) {
            setProp(key, value);
        }
    }

    public void clearProps() {
        mProps.clear();
    }

    /** Takes every value that other holds itself. */
    public void apply(PropertySet other) {
        for (Map.Entry<PropKey<?>, Object> e : other.mProps.entrySet()) {
            setAny(e.getKey(), e.getValue());
        }
    }

    /** Takes other's own value of key, if it holds one. */
    public void apply(PropertySet other, PropKey<?> key) {
        if (other.mProps.containsKey(key)) {
            setAny(key, other.mProps.get(key));
        }
    }

    /** Takes the values of other for the keys that this set holds no value of. */
    public void merge(PropertySet other) {
        for (Map.Entry<PropKey<?>, Object> e : other.mProps.entrySet()) {
            if (!mProps.containsKey(e.getKey())) {
                setAny(e.getKey(), e.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setAny(PropKey<?> key, Object value) {
        setProp((PropKey<Object>) key, value);
    }

    /** The values a menu offers for key: its options, or every constant of an enum or Boolean key. */
    @SuppressWarnings("unchecked")
    public <E> E[] getPropValues(PropKey<E> key) {
        if (key.mOptions != null) {
            return key.mOptions;
        }
        Type type = key.mType;
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            return (E[]) ((Class<?>) type).getEnumConstants();
        }
        if (type == Boolean.class) {
            return (E[]) new Boolean[] { Boolean.FALSE, Boolean.TRUE };
        }
        return null;
    }

    /** What a menu shows for value of key: its title among the key's options, else null. */
    public <E> String getValueTitle(PropKey<E> key, E value) {
        if (key.mOptions != null && key.mTitles != null) {
            for (int i = 0; i < key.mOptions.length && i < key.mTitles.length; i++) {
                if (key.mOptions[i] == null ? value == null : key.mOptions[i].equals(value)) {
                    return key.mTitles[i];
                }
            }
        }
        return null;
    }

    public <E> E valueFromString(PropKey<E> key, String text) {
        return Property.valueFromString(this, key, text);
    }

    public <E> Property<E> getProperty(PropKey<E> key) {
        return new Property<E>(this, key);
    }

    /** Puts prefix + key name -> value text for every value this set holds itself. */
    public void toStringMap(String prefix, Map<String, String> map) {
        for (Map.Entry<PropKey<?>, Object> e : mProps.entrySet()) {
            if (e.getValue() != null) {
                map.put(prefix + e.getKey().getName(), PropValue.toString(e.getValue()));
            }
        }
    }

    public String deepToString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append(" {");
        for (Map.Entry<PropKey<?>, Object> e : mProps.entrySet()) {
            sb.append(e.getKey().getName()).append('=').append(PropValue.toString(e.getValue())).append("; ");
        }
        return sb.append('}').toString();
    }

    public void dumpProperties(Dumpper dumpper) {
        for (Map.Entry<PropKey<?>, Object> e : mProps.entrySet()) {
            dumpper.dump(e.getKey().getName(), e.getValue());
        }
        if (mSuperSet != null) {
            dumpper.dump("super", mSuperSet);
        }
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpProperties(dumpper);
    }

    @Override
    public String toString() {
        return deepToString();
    }

    // ==========================================================================
    // Parcel
    // ==========================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mProps.size());
        for (Map.Entry<PropKey<?>, Object> e : mProps.entrySet()) {
            dest.writeString(e.getKey().getName());
            dest.writeValue(e.getValue());
        }
    }

    protected void readFromParcel(Parcel in) {
        if (mProps == null) {
            mProps = new LinkedHashMap<PropKey<?>, Object>();
        }
        if (mClass == null) {
            mClass = getClass();
        }
        ClassLoader loader = mClass.getClassLoader();
        for (int i = in.readInt(); i > 0; i--) {
            String name = in.readString();
            Object value = in.readValue(loader);
            PropKey<?> key = findKey(name);
            if (key != null) {
                setAny(key, value);
            }
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        Parcel p = Parcel.obtain();
        try {
            writeToParcel(p, 0);
            out.writeObject(p.marshall());
        } finally {
            p.recycle();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        byte[] data = (byte[]) in.readObject();
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(data, 0, data.length);
            p.setDataPosition(0);
            readFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Creator of a PropertySet class through its (Parcel) constructor. */
    public static class PropertySetCreattor<T> implements Parcelable.Creator<T> {
        private final Class<T> mClass;

        private PropertySetCreattor(Class<T> clazz) {
            mClass = clazz;
        }

        public static <T> PropertySetCreattor<T> get(Class<T> clazz) {
            return new PropertySetCreattor<T>(clazz);
        }

        @Override
        public T createFromParcel(Parcel in) {
            try {
                return mClass.getConstructor(Parcel.class).newInstance(in);
            } catch (Exception e) {
                throw new IllegalStateException("no (Parcel) constructor in " + mClass, e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) java.lang.reflect.Array.newInstance(mClass, size);
        }
    }
}
