package com.norlelor.imageprovider.util;

/**
 * Object pools.
 */
public class Pools {

    /**
     * Keeps up to maxSize released objects for reuse; acquire gives one of them, or null.
     */
    public static class Pool<T> {
        private final Object[] items;
        private int size;

        public Pool(int maxSize) {
            items = new Object[maxSize];
        }

        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (size == 0) {
                return null;
            }
            T item = (T) items[--size];
            items[size] = null;
            return item;
        }

        public synchronized boolean release(T item) {
            for (int i = 0; i < size; i++) {
                if (items[i] == item) {
                    return false;
                }
            }
            if (size == items.length) {
                return false;
            }
            items[size++] = item;
            return true;
        }
    }
}
