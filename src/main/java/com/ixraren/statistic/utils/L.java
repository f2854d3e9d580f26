package com.ixraren.statistic.utils;

import android.util.Log;

/** Logging of the statistics module. */
public class L {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
