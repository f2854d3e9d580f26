/*
 * Logs messages at error level under a tag naming the calling class, method and line, and also
 * passes each message to ErrorReporter with code 8. Only the Logcat output depends on
 * debugEnabled; the report call runs for every message.
 */
package com.zalnera.qos.utils;

import android.util.Log;

public class LogUtil2 {
    public static boolean debugEnabled = true;

    public static void log(String message) {
        if (debugEnabled) {
            Log.e(callerTag(), message);
        }
        ErrorReporter.getInstance().report(8, message);
    }

    public static void log(String message, Throwable throwable) {
        if (debugEnabled) {
            Log.e(callerTag(), message, throwable);
        }
        // The throwable reaches the report only as text appended to the message.
        ErrorReporter.getInstance().report(8, message + ", throws: " + throwable);
    }

    /**
     * Stack element 0 is this method and element 1 is the log overload, so element 2 is the code
     * that called log. A caller com.zalnera.qos.utils.NumberParser in parseInt yields
     * NumberParser_parseInt_ followed by its line number. Returns *** when the trace is too short
     * or anything throws.
     */
    public static String callerTag() {
        try {
            Exception exception = new Exception();
            if (exception.getStackTrace() == null || exception.getStackTrace().length <= 2) {
                return "***";
            }
            StackTraceElement stackTraceElement = exception.getStackTrace()[2];
            String className = stackTraceElement.getClassName();
            int lastIndexOf = className.lastIndexOf(".");
            if (lastIndexOf > 0) {
                className = className.substring(lastIndexOf + 1);
            }
            return className + "_" + stackTraceElement.getMethodName() + "_" + stackTraceElement.getLineNumber();
        } catch (Throwable e) {
            e.printStackTrace();
            return "***";
        }
    }
}
