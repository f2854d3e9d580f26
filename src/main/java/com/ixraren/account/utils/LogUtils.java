package com.ixraren.account.utils;

import android.util.Log;

/** Logging of the account SDK. */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void verbose(String msg) {
        Log.v("PPTVAccountSdk", msg);
    }
}
