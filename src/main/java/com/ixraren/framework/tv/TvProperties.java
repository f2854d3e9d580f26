/*
 * Serves as the base for typed property holders. Values are read and written through Key and
 * MutableKey, and listeners hear about changes. Subclasses provide storage through getProp and
 * setProp and call notifyChange to broadcast, which snapshots the listener list under a private
 * lock and dispatches outside it. update methods are no-op hooks that a subclass can override to
 * merge in fresh data.
 */
package com.ixraren.framework.tv;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class TvProperties {

    private final static String TAG = "TvProperties";

    /**
     * This lock guards only the listener list, not property values.
     */
    private final Object mLock = new Object();

    private List<TvProperties.ChangeListener> mChangeListenerList = new ArrayList<TvProperties.ChangeListener>();

    /**
     * Falls back to defaultValue only when getProp returns null. A stored value is returned
     * unchanged.
     */
    public <E> E getProp(Key<E> key, E defaultValue) {
        E value = getProp(key);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public abstract <E> E getProp(Key<E> key);

    public abstract <E> boolean setProp(MutableKey<E> key, E value);

    /**
     * Returns null unless a subclass overrides it.
     */
    public <E> List getPropValues(Key<E> key) {

        return null;
    }

    public void registerChangeListener(TvProperties.ChangeListener changeListener) {
        if (changeListener == null) {
            throw new IllegalArgumentException("changeListener cannot be null");
        }

        synchronized (mLock) {
            if (mChangeListenerList.indexOf(changeListener) < 0) {
                mChangeListenerList.add(changeListener);
            }
        }
    }

    public void unregisterChangeListener(TvProperties.ChangeListener changeListener) {
        if (changeListener == null) {
            throw new IllegalArgumentException("changeListener must not be null");
        }

        synchronized (mLock) {
            mChangeListenerList.remove(changeListener);
        }
    }

    /**
     * A null key throws before any listener runs.
     */
    protected <E> void notifyChange(Key<E> key, E value, Object extra) {

        if (key == null) {
            throw new IllegalArgumentException("key cannot be null");
        }

        List<TvProperties.ChangeListener> listeners;
        synchronized (mLock) {
            listeners = new ArrayList<TvProperties.ChangeListener>(mChangeListenerList);
        }
        Log.i(TAG, "notifyChange key:" + key.getName() + " listeners size:" + listeners.size());
        for (TvProperties.ChangeListener listener : listeners) {
            // An ObjectChangeListener receives the three-argument call carrying extra. Its
            // two-argument method is empty, so it hears changes only this way, while plain
            // listeners never see extra.
            if (listener instanceof TvProperties.ObjectChangeListener) {
                ((TvProperties.ObjectChangeListener) listener).onPropChange(key, value, extra);
            } else {
                listener.onPropChange(key, value);
            }
        }

    }

    /**
     * 获取 Properties Id
     *
     * @return 公共字段名数组，没有公共字段时为 null
     */
    public Object[] getProperties() {
        // getFields lists the public fields of the runtime class, static ones included, along with
        // inherited ones. For a TvInput subclass that covers the PROP_* keys. An empty result
        // yields null rather than an empty array.
        Field[] fileds = getClass().getFields();
        Object[] propertyArr = null;

        if (fileds != null && fileds.length != 0) {
            List<Object> propertyList = new ArrayList<Object>();

            for (Field field : fileds) {
                propertyList.add(field.getName());
            }

            propertyArr = propertyList.toArray();
        }

        return propertyArr;
    }

    protected <E> void update(Key<E> key, Object obj) {

    }

    /**
     * TvInputManager.onNewTvInputs calls this to merge a fresh input into an existing one. Here it
     * does nothing.
     */
    protected void update(TvProperties properties) {

    }

    public interface ChangeListener {

        <E> void onPropChange(Key<E> key, E value);

    }

    public abstract static class ObjectChangeListener implements TvProperties.ChangeListener {

        @Override
        public <E> void onPropChange(Key<E> key, E value) {

        }

        public abstract <E> void onPropChange(Key<E> key, E value, Object o);

    }
}
