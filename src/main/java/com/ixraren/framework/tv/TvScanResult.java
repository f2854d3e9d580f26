package com.ixraren.framework.tv;

/** What a channel scan found so far. Read-only: setting a property is refused. */
public abstract class TvScanResult extends TvProperties {
    @Override
    public <E> boolean setProp(MutableKey<E> key, E value) {
        return false;
    }
}
