/*
 * Keeps a list of lifecycle listeners and forwards each activity lifecycle callback to every
 * registered listener, in registration order. The owning activity is expected to call the dispatch
 * methods from its own lifecycle methods. Registration and removal change the same list that every
 * dispatch iterates.
 */
package com.dalsaria.zenith.library.ui.base.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发Activity生命周期方法
 */
public class ZenithActivityLifecycleManager {

    private static final String TAG = ZenithActivityLifecycleManager.class.getSimpleName();

    /**
     * Iteration order is registration order, and the list holds strong references until unregister
     * is called.
     */
    private List<ZenithActivityLifecycleListener> activityLifecycleListeners = new ArrayList<>();

    /**
     * 注册生命周期监听
     *
     * @param listener
     */
    public void register(ZenithActivityLifecycleListener listener) {
        // A listener already present (by equals) is not added again, so repeated registration
        // still yields one callback per dispatch.
        if (!activityLifecycleListeners.contains(listener)) {
            activityLifecycleListeners.add(listener);
        }
    }

    /**
     * 注销生命周期监听
     *
     * @param listener
     */
    public void unregister(ZenithActivityLifecycleListener listener) {
        // Removing an absent listener leaves the list unchanged. Any throwable from removal is
        // swallowed.
        try {
            activityLifecycleListeners.remove(listener);
        } catch (Throwable ignored) {
        }
    }

    public void dispatchOnActivityCreated(Bundle savedInstanceState) {
        // Passes the same Bundle, possibly null, to every listener.
        for (ZenithActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityCreated(savedInstanceState);
        }
    }

    public void dispatchOnActivityStarted() {
        for (ZenithActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityStarted();
        }
    }

    public void dispatchOnActivityResumed() {
        for (ZenithActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityResumed();
        }
    }

    public void dispatchOnActivityPaused() {
        for (ZenithActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityPaused();
        }
    }

    public void dispatchOnActivityStopped() {
        for (ZenithActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityStopped();
        }

    }

    /**
     * All listeners write into the same outState Bundle.
     */
    public void dispatchOnActivitySaveInstanceState(Bundle outState) {
        for (ZenithActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivitySaveInstanceState(outState);
        }
    }

    public void dispatchOnActivityDestroyed() {
        for (ZenithActivityLifecycleListener listener : activityLifecycleListeners) {
            listener.onActivityDestroyed();
        }
    }
}
