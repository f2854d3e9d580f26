package com.ixraren.framework.tv;

/** A program of a channel's guide; its properties come from the TV service. Read-only: setting a property is refused. */
public abstract class Program extends TvProperties {
    @Override
    public <E> boolean setProp(MutableKey<E> key, E value) {
        return false;
    }
}
