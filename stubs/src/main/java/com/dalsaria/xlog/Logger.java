/*
 * Stand-in for the maker's xlog logging library's Logger (com.dalsaria.xlog), which can't be had:
 * only the members the test player screens call, to the system log.
 */
package com.dalsaria.xlog;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
