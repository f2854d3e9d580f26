package com.dalvino.downloader.utilities;

import android.util.Log;

/** The downloader's log. */
public final class Trace {

    private static final String TAG = "downloader";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
