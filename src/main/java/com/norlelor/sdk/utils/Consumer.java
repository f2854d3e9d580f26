package com.norlelor.sdk.utils;

/**
 * Takes one value.
 */
public interface Consumer<T> {

    void accept(T value);
}
