package com.ixraren.framework.util;

/** One instance per process, made on the first get from that call's argument. */
public abstract class SingleTon<T> {
    private T mInstance;

    protected abstract T create(Object param);

    public final synchronized T get(Object param) {
        if (mInstance == null) {
            mInstance = create(param);
        }
        return mInstance;
    }
}
