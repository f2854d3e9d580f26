package com.dalvino.downloader.utilities;

import android.util.Log;

/** The downloader's log. */
public class Trace {
    private static final String TAG = "downloader";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
