package unnamed;

import android.util.Log;

/** The push layer's debug log. */
public final class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
