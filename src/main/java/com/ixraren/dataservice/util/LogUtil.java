package com.ixraren.dataservice.util;

import android.util.Log;

/** Logging of the data service. */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
