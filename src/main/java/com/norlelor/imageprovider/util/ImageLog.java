package com.norlelor.imageprovider.util;

import android.util.Log;

/**
 * The image provider's log: debug and verbose lines only while DEBUG is on, the others always.
 */
public class ImageLog {
    public static volatile boolean DEBUG = false;
    /** Same switch as DEBUG, under the names that older callers read. */
    public static volatile boolean debug = false;
    public static volatile boolean enabled = false;

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static void verbose(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
