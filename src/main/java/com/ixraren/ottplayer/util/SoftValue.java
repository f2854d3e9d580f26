/*
 * Soft reference to a cached value that also keeps its key, so SoftReferenceMap can find and drop
 * the entry once queued.
 */
package com.ixraren.ottplayer.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class SoftValue<K, V> extends SoftReference<V> {
    final SoftReferenceMap<K, V> map;
    K key;

    public SoftValue(SoftReferenceMap<K, V> map, K key, V value, ReferenceQueue<V> queue) {
        super(value, queue);
        this.map = map;
        this.key = key;
    }
}
