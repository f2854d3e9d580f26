/*
 * Counts started activities to tell when the app goes to the background. Each onActivityStarted
 * records the activity's hash and starts the statistics core. onActivityStopped, for a recorded
 * hash, decrements the count and stops the core when it reaches zero, while the other callbacks
 * only log.
 */
package statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.stat.device.StatLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听APP前后台状态
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {


    public int startedActivities = 0;
    /**
     * Holds hash codes as strings, so a stop whose hash was never recorded leaves the count
     * unchanged.
     */
    public List activityHashes = new ArrayList();

    public ActivityTracker(StatisticsManager2.Builder builder) {

    }

    public final void onActivityStarted(Activity activity) {
        StatLog.debug("onActivityStarted");
        activityHashes.add(String.valueOf(activity.hashCode()));
        startedActivities++;
        // 打点
        StatisticsManager2.getCore().start();
    }

    public final void onActivityStopped(Activity activity) {
        StatLog.debug("onActivityStopped");
        String hash = String.valueOf(activity.hashCode());
        if (activityHashes.contains(hash)) {
            activityHashes.remove(hash);
            startedActivities--;
            if (startedActivities == 0) {
                StatLog.error("--app 处于后台了---");
                StatisticsManager2.getCore().stop();
            }
        }
    }

    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        StatLog.debug("onActivityCreated");
    }

    public final void onActivityResumed(Activity activity) {
        StatLog.debug("onActivityResumed");
    }

    public final void onActivityPaused(Activity activity) {
        StatLog.debug("onActivityPaused");
    }

    public final void onActivityDestroyed(Activity activity) {
        StatLog.debug("onActivityDestroyed");
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
