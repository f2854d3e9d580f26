/*
 * Stand-in for the Umeng SDK's internal logger (u.aly.SdkLog), which no registry serves: writes to
 * the Android log.
 */
package u.aly;

import android.util.Log;

public class SdkLog {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
