/*
 * Wraps android.util.Log so every call is dropped unless the ad plugin's debug flag was true when
 * this class loaded. The verbose and error methods build their tag from the calling stack frame
 * through getTag. The short-named methods take the tag from the caller instead.
 */
package com.ixraren.ottplayer.ad.utils;

import android.util.Log;

import com.ixraren.ottplayer.ad.AdPlugin;

public final class LogUtils {

    private static final boolean DEBUG = AdPlugin.LOG_DEBUG;
    private static final int EXCEPTION_STACK_INDEX = 2;

    public static void verbose(String message) {
        if (DEBUG) {
            Log.v(getTag(), message);
        }
    }

    public static void error(String message, Throwable tr) {
        if (DEBUG) {
            Log.e(getTag(), message, tr);
        }
    }

    /**
     * Builds a tag from a fresh exception's stack trace. Frame 0 is getTag itself, frame 1 is its
     * caller and frame 2 is that caller's caller, so a call made through verbose or error names
     * the code that logged.
     */
    public static String getTag() {
        // Returned unchanged when the trace is too short or reading it throws.
        String tag = "***";
        try {
            Exception exception = new Exception();
            if (exception.getStackTrace() != null && exception.getStackTrace().length > EXCEPTION_STACK_INDEX) {
                StackTraceElement stackTraceElement = exception.getStackTrace()[2];
                String classFullName = stackTraceElement.getClassName();
                String className = classFullName;
                int firstIndex = className.lastIndexOf(".");
                if (firstIndex > 0)
                    className = className.substring(firstIndex + 1);
                String methodName = stackTraceElement.getMethodName();
                int lineNumber = stackTraceElement.getLineNumber();
                tag = className + "_" + methodName + "_" + lineNumber;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return tag;
    }

    public static void i(String tag, String msg) {
        if (DEBUG)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG)
            Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG)
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG)
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg,  Exception e) {
        if (DEBUG)
            Log.e(tag, msg);
    }

}
