package com.ixraren.ottplayer.videoview.util;

import android.util.Log;

/** Logging of the video views. */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
