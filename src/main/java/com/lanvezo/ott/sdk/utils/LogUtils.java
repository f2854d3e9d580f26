package com.lanvezo.ott.sdk.utils;

import android.util.Log;

import com.lanvezo.ott.helper.StringFormatter;

/**
 * Log switches of the auth SDK: error lines are written while logging is on, debug lines only
 * while debug logging is on too.
 */
public class LogUtils {

    public static boolean logOpen = true;
    public static boolean debugOpen = false;

    public static void setLogSwitch(boolean isOpenLog, boolean isOpenDebugLog) {
        logOpen = isOpenLog;
        debugOpen = isOpenDebugLog;
    }

    public static void debug(String tag, String msg, Object... args) {
        if (logOpen && debugOpen) {
            Log.d(tag, args.length == 0 ? msg : StringFormatter.format(msg, args));
        }
    }

    public static void error(String tag, Object msg) {
        if (logOpen) {
            Log.e(tag, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
    }
}
