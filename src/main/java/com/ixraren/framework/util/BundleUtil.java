package com.ixraren.framework.util;

import android.os.Bundle;
import android.os.Parcelable;

import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Property values on their way to and from the TV service: a value travels in a Bundle under its
 * key's name, in the form its key's value class calls for (an enum by its name).
 */
public class BundleUtil {
    public static <E> E getValue(Bundle bundle, Key<E> key) {
        return getValue(bundle, key, key.getName());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <E> E getValue(Bundle bundle, Key<E> key, String name) {
        if (bundle == null || !bundle.containsKey(name)) {
            return null;
        }
        Object value = bundle.get(name);
        Class<?> type = key.getGenericClass();
        if (type != null && type.isEnum() && value instanceof String) {
            return (E) Enum.valueOf((Class<Enum>) type, (String) value);
        }
        return (E) value;
    }

    public static <E> void putValue(Bundle bundle, MutableKey<E> key, E value) {
        String name = key.getName();
        if (value == null) {
            bundle.putString(name, null);
        } else if (value instanceof Enum) {
            bundle.putString(name, ((Enum<?>) value).name());
        } else if (value instanceof Integer) {
            bundle.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(name, (Boolean) value);
        } else if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(name, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(name, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(name, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(name, (Serializable) value);
        } else {
            throw new IllegalArgumentException("no bundle form for " + value.getClass().getName() + " of " + name);
        }
    }

    /** The values that a list of bundles holds for key. */
    public static <E> List<E> convertListValues(List<?> bundles, Key<E> key) {
        List<E> values = new ArrayList<E>();
        for (Object bundle : bundles) {
            values.add(getValue((Bundle) bundle, key));
        }
        return values;
    }
}
