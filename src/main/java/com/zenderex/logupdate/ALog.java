/*
 * Static wrappers that send info, error and debug messages to Android's Log under one fixed tag,
 * but only while the mutable isOutLog flag is true, which starts false.
 */
package com.zenderex.logupdate;

import android.util.Log;

public final class ALog {
    public static boolean isOutLog = false;
    public static final String TAG = "ALog";

    public static void i(String msg) {
        if (isOutLog) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isOutLog) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isOutLog) {
            Log.d(TAG, msg);
        }
    }
}
