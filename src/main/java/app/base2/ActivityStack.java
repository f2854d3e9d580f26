/*
 * Tracks activities in one static list of weak references, kept in push order, so the last entry
 * is the top. peek reads the top, remove drops one entry, and finishAll and finishOthers call
 * finish on the activities that are still alive.
 */
package app.base2;

import android.app.Activity;

import app.zip.collection.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 栈内Activity的管理
 */
public class ActivityStack {

    public static final List<WeakReference<Activity>> activities =
            new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    public static Activity peek() {
        if (CollectionUtils.isEmpty(activities)) return null;
        int index = activities.size() - 1;
        WeakReference<Activity> reference = CollectionUtils.getOrNull(activities, index);
        // Returns null when the list is empty or when the top activity has been collected.
        return reference != null ?  reference.get() : null;
    }

    public static void remove(Activity activity) {
        // Removes only the first entry that matches by identity; entries whose activity was
        // collected stay in the list.
        for (WeakReference<Activity> reference : activities) {
            if (reference != null && reference.get() != null && reference.get() == activity) {
                activities.remove(reference);
                break;
            }
        }
    }

    public static void finishAll() {
        if (activities == null) return;

        for (WeakReference<Activity> reference : activities) {
            // Skips cleared references and activities already finishing, so finish is not called
            // again on an activity that is already finishing.
            if (reference != null
                    && reference.get() != null
                    && !reference.get().isFinishing()) {
                reference.get().finish();
            }
        }
    }

    public static void finishOthers(Activity except) {
        if (activities == null) return;

        for (WeakReference<Activity> reference : activities) {
            if (reference != null
                    && reference.get() != null
                    && reference.get() != except
                    && !reference.get().isFinishing()) {
                reference.get().finish();
            }
        }
    }

}
