package com.ixraren.framework.util;

import android.util.Log;

/** Logging of the framework client; a message is written only when its switch is on. */
public class LogUtil {
    public static void e(String tag, String msg, boolean on, Throwable tr) {
        if (on) {
            Log.e(tag, msg, tr);
        }
    }
}
