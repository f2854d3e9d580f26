package com.ixraren.framework.tv;

/**
 * The two-argument method is left empty because notifyChange always calls the three-argument one
 * for this type.
 */
public abstract class TvProperties$ObjectChangeListener implements TvProperties$ChangeListener {

    @Override
    public <E> void onPropChange(Key<E> key, E value) {

    }

    public abstract <E> void onPropChange(Key<E> key, E value, Object o);

}
