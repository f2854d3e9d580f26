/*
 * Wraps android.util.Log so that every output call writes only while the static flag D is true. D
 * starts false, so nothing is written until a caller sets it. Overloads take either a tag string
 * or a Class whose simple name becomes the tag, optionally with a Throwable, or with an Exception
 * whose localized message is logged. The v methods print to standard output instead of Log.
 * getStackTrace builds a text dump of an exception and does not check D.
 */
package com.melsanix.common.log;

import android.util.Log;

public class DotLogUtil {

    /**
     * One global switch for all output here. As a static boolean it is false until set.
     */
    public static boolean D;

    /**
     * Same as logi with the same arguments.
     */
    public static void i(String tag, String msg) {
        logi(tag, msg);
    }

    public static void logd(String tag, String msg) {
        if (D) {
            Log.d(tag, msg);
        }
    }

    public static void loge(String tag, String msg) {
        if (D) {
            Log.e(tag, msg);
        }
    }

    public static void logi(String tag, String msg) {
        if (D) {
            Log.i(tag, msg);
        }
    }

    public static void logv(String tag, String msg) {
        if (D) {
            Log.v(tag, msg);
        }
    }

    public static void logw(String tag, String msg) {
        if (D) {
            Log.w(tag, msg);
        }
    }

    /**
     * Prints "tag message" to System.out rather than to the Android log. For example, v("A", "b")
     * prints "A b".
     */
    public static void v(String tag, String message) {
        if (D) {
            System.out.println(tag + " " + message);
        }
    }

    public static void logd(Class<?> clazz, String msg) {
        if (D) {
            Log.d(clazz.getSimpleName(), msg);
        }
    }

    public static void loge(Class<?> clazz, String msg) {
        if (D) {
            Log.e(clazz.getSimpleName(), msg);
        }
    }

    public static void logi(Class<?> clazz, String msg) {
        if (D) {
            Log.i(clazz.getSimpleName(), msg);
        }
    }

    public static void logw(Class<?> clazz, String msg) {
        if (D) {
            Log.w(clazz.getSimpleName(), msg);
        }
    }

    /**
     * Uses the fixed tag "MDDLogUtil".
     */
    public static void v(String msg) {
        v("MDDLogUtil", msg);
    }

    public static void logd(Class<?> clazz, String msg, Throwable t) {
        if (D) {
            Log.d(clazz.getSimpleName(), msg, t);
        }
    }

    public static void loge(Class<?> clazz, String msg, Throwable t) {
        if (D) {
            Log.e(clazz.getSimpleName(), msg, t);
        }
    }

    public static void logi(Class<?> clazz, String msg, Throwable t) {
        if (D) {
            Log.i(clazz.getSimpleName(), msg, t);
        }
    }

    public static void logw(Class<?> clazz, String msg, Throwable t) {
        if (D) {
            Log.w(clazz.getSimpleName(), msg, t);
        }
    }

    /**
     * Logs only getLocalizedMessage(), not the stack trace.
     */
    public static void logd(Class<?> clazz, Exception exception) {
        if (D) {
            Log.d(clazz.getSimpleName(), exception.getLocalizedMessage());
        }
    }

    public static void loge(Class<?> clazz, Exception exception) {
        if (D) {
            Log.e(clazz.getSimpleName(), exception.getLocalizedMessage());
        }
    }

    public static void logi(Class<?> clazz, Exception exception) {
        if (D) {
            Log.i(clazz.getSimpleName(), exception.getLocalizedMessage());
        }
    }

    public static void logw(Class<?> clazz, Exception exception) {
        if (D) {
            Log.w(clazz.getSimpleName(), exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the throwable's toString and message, then one "Root Cause:" block for each cause in
     * the chain. After that it writes one line per stack frame of the outer throwable only. Each
     * piece ends with CRLF. For example, an exception with one cause produces one Root Cause block
     * before the frames.
     */
    public static String getStackTrace(final Throwable throwable) {
        StringBuffer sb = new StringBuffer();
        sb.append(throwable);
        sb.append("\r\n");
        sb.append(throwable.getMessage());
        sb.append("\r\n");
        Throwable rootCause = throwable.getCause();
        while (rootCause != null) {
            sb.append("Root Cause:\r\n");
            sb.append(rootCause);
            sb.append("\r\n");
            sb.append(rootCause.getMessage());
            sb.append("\r\n");
            sb.append("StackTrace:\r\n");
            sb.append(rootCause);
            sb.append("\r\n");
            rootCause = rootCause.getCause();
        }
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        for (int i = 0; i < throwable.getStackTrace().length; i++) {
            sb.append(stackTraceElements[i].toString());
            sb.append("\r\n");
        }
        return sb.toString();
    }

}
