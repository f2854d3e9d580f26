package com.ixraren.framework.tv;

/**
 * Receives property changes from TvProperties.notifyChange.
 */
public interface TvProperties$ChangeListener {

    <E> void onPropChange(Key<E> key, E value);

}
