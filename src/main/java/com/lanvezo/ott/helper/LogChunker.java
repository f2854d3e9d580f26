/*
 * Writes messages to the Android log, cutting long ones into pieces through logLong.
 */
package com.lanvezo.ott.helper;

import android.util.Log;

public class LogChunker {

    public static void printLog(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    // Prints messages longer than 3500 characters in chunks of that size
    public static void logLong(int priority, String tag, String msg) {
        if (msg.length() > 3500) {
            int len = msg.length();
            int start = 0;
            int end = 3500;

            // For 8000 characters the pieces are [0,3500), [3500,7000) and [7000,8000); a null
            // message fails at length().
            while(start < len) {
                printLog(priority, tag, msg.substring(start, end));
                start = end;
                end = Math.min(end + 3500, len);
            }
        } else {
            printLog(priority, tag, msg);
        }

    }
}
