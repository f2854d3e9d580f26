package com.ixraren.framework.tv;

/** Names a property of a TV object (input, channel, sound ...) and the class of its value. */
public class Key<T> {
    private final String mName;
    private Class<?> mGenericClass;
    private Class<?> mOwnerClass;

    public Key(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public Class<?> getGenericClass() {
        return mGenericClass;
    }

    public Key<T> setGenericClass(Class<?> genericClass) {
        mGenericClass = genericClass;
        return this;
    }

    public Key<T> setOwnerClass(Class<?> ownerClass) {
        mOwnerClass = ownerClass;
        return this;
    }

    @Override
    public String toString() {
        return mName;
    }
}
