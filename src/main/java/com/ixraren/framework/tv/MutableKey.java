package com.ixraren.framework.tv;

/** A property that clients may set. */
public class MutableKey<T> extends Key<T> {
    public MutableKey(String name) {
        super(name);
    }

    @Override
    public MutableKey<T> setGenericClass(Class<?> genericClass) {
        super.setGenericClass(genericClass);
        return this;
    }

    @Override
    public MutableKey<T> setOwnerClass(Class<?> ownerClass) {
        super.setOwnerClass(ownerClass);
        return this;
    }
}
