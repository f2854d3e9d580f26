package com.ixraren.base.prop;

import java.lang.reflect.Type;

/** One property of one set: its value, the values a menu offers, and its text form. */
public class Property<E> {
    private final PropertySet mSet;
    private final PropKey<E> mKey;

    public Property(PropertySet set, PropKey<E> key) {
        mSet = set;
        mKey = key;
    }

    public PropKey<E> getKey() {
        return mKey;
    }

    public E get() {
        return mSet.getProp(mKey);
    }

    public void set(E value) {
        mSet.setProp(mKey, value);
    }

    /** The values a menu offers; null if open-ended. */
    public E[] getValues() {
        return mSet.getPropValues(mKey);
    }

    public String valueToString(E value) {
        return PropValue.toString(value);
    }

    public String getValueTitle(E value) {
        String title = mSet.getValueTitle(mKey, value);
        return title != null ? title : valueToString(value);
    }

    public E valueFromString(String text) {
        return mSet.valueFromString(mKey, text);
    }

    /** Parses text as a value of key: by its declared type, else by the type of its current value. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <E> E valueFromString(PropertySet set, PropKey<E> key, String text) {
        if (text == null) {
            return null;
        }
        Type type = key.mType;
        if (!(type instanceof Class)) {
            Object current = set.getProp(key);
            type = current != null ? current.getClass() : String.class;
        }
        Class<?> cls = (Class<?>) type;
        Object value;
        if (cls == String.class) {
            value = text;
        } else if (cls == Integer.class) {
            value = Integer.valueOf(text.trim());
        } else if (cls == Long.class) {
            value = Long.valueOf(text.trim());
        } else if (cls == Boolean.class) {
            value = Boolean.valueOf(text.trim());
        } else if (cls == Float.class) {
            value = Float.valueOf(text.trim());
        } else if (cls == Double.class) {
            value = Double.valueOf(text.trim());
        } else if (cls.isEnum()) {
            value = Enum.valueOf((Class<Enum>) cls, text.trim());
        } else {
            throw new IllegalArgumentException("no text form for " + cls.getName() + " of " + key);
        }
        return (E) value;
    }
}
