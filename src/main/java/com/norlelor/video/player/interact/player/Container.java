/*
 * Mutable holder for a single value. Sharing one instance lets several owners see each other's set
 * calls. It has no synchronization.
 */
package com.norlelor.video.player.interact.player;

public final class Container<T> {
    private T mData;

    public Container(){

    }

    public Container(T data) {
        mData = data;
    }

    public void set(T data) {
        mData = data;
    }

    public T get() {
        return mData;
    }

}
