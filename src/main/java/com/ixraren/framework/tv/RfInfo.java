package com.ixraren.framework.tv;

/** What the TV service measured on an RF channel. Read-only: setting a property is refused. */
public abstract class RfInfo extends TvProperties {
    @Override
    public <E> boolean setProp(MutableKey<E> key, E value) {
        return false;
    }
}
