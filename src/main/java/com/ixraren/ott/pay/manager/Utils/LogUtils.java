/*
 * Wraps android.util.Log so that logging happens only while the static config flag is true. The
 * flag starts as the inverse of Version.isRelease and can be changed at runtime because it is
 * public. error and verbose build their own tag from the call stack through getTag.
 */
package com.ixraren.ott.pay.manager.Utils;

import android.util.Log;

import com.ixraren.ott.pay.manager.Version;

public final class LogUtils {
    public static boolean config = !Version.isRelease;
    /**
     * In the stack trace taken inside getTag, frame 0 is getTag itself, frame 1 is error or
     * verbose, and frame 2 is the code that called them.
     */
    public static final int EXCEPTION_STACK_INDEX = 2;

    public static void d(String tag, String msg) {
        if (config) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (config) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (config) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (config) {
            Log.w(tag, msg);
        }
    }

    public static void error(String s, Throwable e) {
        if (config) {
            Log.e(getTag(), s, e);
        }
    }

    public static void verbose(String s) {
        if (config) {
            Log.v(getTag(), s);
        }
    }

    public static String getTag() {
        try {
            Exception exception = new Exception();
            if (exception.getStackTrace() != null) {
                StackTraceElement[] stackTraceElements = exception.getStackTrace();
                if (stackTraceElements.length > EXCEPTION_STACK_INDEX) {
                    StackTraceElement stackTraceElement = stackTraceElements[EXCEPTION_STACK_INDEX];
                    String className = stackTraceElement.getClassName();
                    int index = className.lastIndexOf(".");
                    if (index > 0) {
                        className = className.substring(index + 1);
                    }
                    return className + '_' + stackTraceElement.getMethodName() + '_' + stackTraceElement.getLineNumber();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // "***" is the fallback tag when the stack is too short or reading it fails.
            return "***";
        }
        return "***";
    }
}
