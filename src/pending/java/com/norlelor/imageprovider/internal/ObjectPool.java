/*
 * Keeps a bounded free list of reusable objects: get hands out a pooled object or creates a new
 * one, and offer returns one.
 */
package com.norlelor.imageprovider.internal;

import com.norlelor.imageprovider.util.BitmapSizeUtil;

import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
    public static final int MAX_SIZE = 20;
    public final Queue<T> objects = BitmapSizeUtil.createQueue(MAX_SIZE);

    public void offer(T key) {
        // Once 20 objects are pooled, further offers are dropped and left to the garbage
        // collector.
        if (objects.size() < MAX_SIZE) {
            objects.offer(key);
        }
    }

    public T get() {
        T result = objects.poll();
        if (result == null) {
            result = create();
        }
        return result;
    }

    public abstract T create();
}
