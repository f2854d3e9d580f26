package app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The play detail pages that are open (iQiyi inline and full-screen detail): each adds itself in
 * onCreate and removes itself in finish. Written from its callers.
 */
public final class PlayDetailActivityStack {

    private static final PlayDetailActivityStack INSTANCE = new PlayDetailActivityStack();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static PlayDetailActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity held = iterator.next().get();
            if (held == null || held == activity) {
                iterator.remove();
            }
        }
    }
}
