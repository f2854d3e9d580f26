/*
 * Builds, once per BinderFactory subclass, a reflective record of its static BinderKey constants
 * and caches it in a static map. A subclass's record links to its superclass's record, which is
 * built first, down to BinderFactory, whose record is an empty preloaded placeholder. Subclasses
 * turn a key into a Binder through create.
 */
package com.ixraren.base.view;

import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.Factory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BinderFactory extends Factory {
    public static final String TAG = "BinderFactory";

    static class BinderFactoryClass {
        private Class<? extends BinderFactory> mClass;

        private BinderFactoryClass mParent;

        private List<BinderKey<?>> mKeyList;

        private Map<String, BinderKey<?>> mNameKeyMap;

        BinderFactoryClass() {
        }

        private BinderFactoryClass(Class<? extends BinderFactory> clazz) {
            Log.d(TAG, "<init> " + clazz.getName());
            mClass = clazz;
            // Recursion stops at BinderFactory, whose record the static block preloads.
            mParent = get((Class<? extends BinderFactory>) clazz.getSuperclass());
            mKeyList = new ArrayList<BinderKey<?>>();
            mNameKeyMap = new TreeMap<String, BinderKey<?>>();
            // Collect static KEY_* fields, naming each key after its field and typing it by its generic argument
            for (Field field : clazz.getDeclaredFields()) {
                int modifier = field.getModifiers();
                if (Modifier.isStatic(modifier)) {
                    if (field.getName().startsWith("KEY_")) {

                        // Each KEY_ field must be declared with a generic type such as
                        // BinderKey<String>, or this cast throws ClassCastException.
                        final ParameterizedType type = (ParameterizedType) field.getGenericType();
                        final Type[] actualTypes = type.getActualTypeArguments();
                        final Type actualType = actualTypes[0];

                        String name = field.getName().substring(4 + 1);
                        BinderKey<?> key;
                        try {
                            // field.get(null) reads the static value; a field that cannot be read
                            // is logged and skipped, as is a null value.
                            key = (BinderKey<?>) field.get(null);
                        } catch (Exception e) {
                            Log.d(TAG, "<init> " + clazz.getName(), e);
                            key = null;
                        }

                        if (key != null) {
                            // The key object itself is named and typed in place, so every holder
                            // of the constant sees the change.
                            key.setName(name);
                            key.setType(actualType);
                            mKeyList.add(key);
                            mNameKeyMap.put(name, key);
                        }
                    }
                }
            }
        }

        static BinderFactoryClass get(Class<? extends BinderFactory> clazz) {
            // A class is scanned only on its first lookup; later calls return the cached record.
            BinderFactoryClass factory = sClassMap.get(clazz);
            if (factory == null) {
                factory = new BinderFactoryClass(clazz);
                sClassMap.put(clazz, factory);
            }
            return factory;
        }
    }

    static Map<Class<? extends BinderFactory>, BinderFactoryClass> sClassMap = new HashMap<Class<? extends BinderFactory>, BinderFactoryClass>();

    static {
        sClassMap.put(BinderFactory.class, new BinderFactoryClass());
    }

    /**
     * Runs while each instance is constructed, so the first instance of a subclass triggers its
     * scan.
     */
    private BinderFactoryClass mClass = BinderFactoryClass.get(getClass());

    public abstract <E> Binder<E> create(BinderKey<E> key);

}
