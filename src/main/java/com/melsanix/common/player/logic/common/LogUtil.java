/*
 * Thin wrapper over android.util.Log, with all output switched by the static isLog flag.
 */
package com.melsanix.common.player.logic.common;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "sdkPlayerView";
    public static boolean isLog = true;

    /**
     * One-argument overloads log under the fixed TAG. The two-argument d and i overloads use their
     * first argument as the tag.
     */
    public static void d(String s) {
        if (isLog) {
            Log.d(TAG,s);
        }
    }

    /**
     * Here the first argument is the message, logged under TAG along with the throwable.
     */
    public static void e(String s, Throwable exception) {
        if (isLog) {
            Log.e(TAG,s,exception);
        }
    }

    public static void i(String s) {
        if (isLog) {
            Log.i(TAG,s);
        }
    }

    public static void d(String s, String s1) {
        if (isLog) {
            Log.d(s,s1);
        }
    }

    public static void e(String s) {
        if (isLog) {
            Log.e(TAG,s);
        }
    }

    public static void i(String s, String s1) {
        if (isLog) {
            Log.i(s,s1);
        }
    }
}
