package app.device2;

import android.app.Activity;
import android.content.Context;

public final class ContextUtils {

    /**
     * A context is valid while it exists and, for an activity, while it is not finishing or
     * destroyed.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
