package com.norlelor.sdk.player;

/**
 * Takes a result that the SDK delivers later.
 */
public interface DataConsumer<T> {
    void acceptData(T data);
}
