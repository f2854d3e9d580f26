package com.norlelor.video.lib.framework.core.utils;

import android.util.Log;

/**
 * Framework logger of the player SDK: each call joins its arguments into one message and writes it
 * to the Android log; a Throwable argument is printed with its stack trace.
 */
public class LogUtils {

    public static boolean mIsDebug = false;

    public static void d(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    /** The decompiled form of d(tag, msgs...): the tag is the array's first element. */
    public static void d(Object[] tagAndMsgs) {
        d(String.valueOf(tagAndMsgs[0]), java.util.Arrays.copyOfRange(tagAndMsgs, 1, tagAndMsgs.length));
    }

    public static void i(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void w(String tag, Object... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    public static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                sb.append(msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
            }
        }
        return sb.toString();
    }
}
