/*
 * Caches values behind soft references so the garbage collector may reclaim them under memory
 * pressure. Entries live in the private temp map, not in the inherited HashMap storage, and only
 * containsKey, get, put and size are redirected to it. Collected values are queued on queue and
 * dropped from temp when containsKey or get drains it.
 */
package com.ixraren.ottplayer.util;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * 值以软引用保存的 Map, 被回收的值在访问时从表中移除
 */
public class SoftReferenceMap<K, V> extends HashMap<K, V> {
    private static final long serialVersionUID = 1L;

    private HashMap<K, SoftValue<K, V>> temp = new HashMap<K, SoftValue<K, V>>();

    private ReferenceQueue<V> queue = new ReferenceQueue<V>();

    @Override
    public synchronized boolean containsKey(Object key) {
        clearMap();
        return temp.containsKey(key);
    }

    @Override
    public int size() {
        return temp.size();
    }

    @Override
    public synchronized V get(Object key) {
        clearMap();
        SoftValue<K, V> sv = temp.get(key);
        if (sv != null) {
            // May still be null when the value has been cleared but not yet queued.
            return sv.get();
        } else {
            return null;
        }
    }

    @Override
    public synchronized V put(K key, V value) {
        SoftValue<K, V> sv = new SoftValue<K, V>(this, key, value, queue);
        temp.put(key, sv);
        return null;
    }

    @SuppressWarnings("unchecked")
    private void clearMap() {
        SoftValue<K, V> sv = (SoftValue<K, V>) queue.poll();
        while (sv != null) {
            // Removes the entry only if it still maps to this exact SoftValue, so a newer put
            // under the same key is kept.
            if (temp.get(sv.key) == sv) {
                temp.remove(sv.key);
            }
            sv = (SoftValue<K, V>) queue.poll();
        }
    }
}
