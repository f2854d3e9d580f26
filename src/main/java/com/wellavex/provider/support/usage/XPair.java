package com.wellavex.provider.support.usage;

import java.io.Serializable;

/**
 * Two values that travel together.
 */
public class XPair<K, V> implements Serializable {
    public K key;
    public V value;
}
