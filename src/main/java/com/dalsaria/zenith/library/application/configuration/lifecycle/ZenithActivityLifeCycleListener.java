/*
 * Receives the Application's activity lifecycle callbacks and acts only on ZenithBaseActivity
 * instances, ignoring every other activity. Creation pushes the activity onto
 * ZenithActivityStackHolder and destruction removes it, while resume and pause forward to
 * AnalyticsManager and set or clear the class name of the foreground activity. The callbacks
 * arrive only after this single shared instance, obtained from get, is registered with the
 * Application.
 */
package com.dalsaria.zenith.library.application.configuration.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.application.configuration.holder.activity.ZenithActivityStackHolder;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsManager;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

public class ZenithActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ZenithActivityLifeCycleListener.class.getSimpleName();

    static class Holder {
        private static ZenithActivityLifeCycleListener activityListener = new ZenithActivityLifeCycleListener();

        private Holder() {
        }
    }

    /**
     * Set on resume and cleared on pause, so it is null whenever no tracked activity sits between
     * those two callbacks, including the gap while one activity pauses before the next resumes.
     */
    private String topActivityName;

    public static ZenithActivityLifeCycleListener get() {
        return Holder.activityListener;
    }

    /**
     * The constructor is private, so the instance from get is the only one.
     */
    private ZenithActivityLifeCycleListener() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof ZenithBaseActivity) {
            ZenithActivityStackHolder.getInstance().push(((ZenithBaseActivity) activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof ZenithBaseActivity) {
            AnalyticsManager.getInstance().onActivityResume(activity);
            topActivityName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof ZenithBaseActivity) {
            AnalyticsManager.getInstance().onActivityPause(activity);
            topActivityName = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof ZenithBaseActivity) {
            ZenithActivityStackHolder.getInstance().remove(((ZenithBaseActivity) activity));
        }
    }

    @Nullable
    public String getTopActivityClassName() {
        return topActivityName;
    }
}
