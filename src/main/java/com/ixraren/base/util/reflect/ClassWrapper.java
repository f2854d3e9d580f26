package com.ixraren.base.util.reflect;

/** Calls a class's static methods, reads its static fields and builds instances, by name. */
public class ClassWrapper<T> {
    private final Class<T> mClass;

    public ClassWrapper(Class<T> clazz) {
        mClass = clazz;
    }

    @SuppressWarnings("unchecked")
    public ClassWrapper(String className) {
        try {
            mClass = (Class<T>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> ClassWrapper<T> wrap(Class<T> clazz) {
        return new ClassWrapper<T>(clazz);
    }

    public static <T> ClassWrapper<T> wrap(String className) {
        return new ClassWrapper<T>(className);
    }

    public T newInstance(Object... args) {
        return ObjectWrapper.construct(mClass, args);
    }

    @SuppressWarnings("unchecked")
    public <R> R invoke(String name, Object... args) {
        return (R) ObjectWrapper.call(mClass, null, name, args);
    }

    @SuppressWarnings("unchecked")
    public <R> R get(String name) {
        return (R) ObjectWrapper.field(mClass, null, name);
    }
}
