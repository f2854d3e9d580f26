package core.log;

import android.util.Log;

/** The app's debug log. */
public class AppLogger {
    public static void log(String message) {
        Log.d("AppLogger", message);
    }
}
