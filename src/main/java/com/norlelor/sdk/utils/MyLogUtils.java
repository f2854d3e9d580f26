/*
 * Logging helpers gated by LogUtils.mIsDebug. The single-letter methods write to LogUtils only
 * when that flag is true and otherwise do nothing. The doubled-letter methods dd, ee, ii and ww do
 * the same and then always pass the message to LogRecord, whatever the flag. Each variant also has
 * an overload that carries a Throwable to both targets.
 */
package com.norlelor.sdk.utils;

import com.norlelor.report.LogRecord;
import com.norlelor.video.lib.framework.core.utils.LogUtils;

@Deprecated
public class MyLogUtils {

    public static void d(String tag, String msg) {
        // With mIsDebug false this call has no effect at all.
        if (LogUtils.mIsDebug) {
            LogUtils.d(tag, msg);
        }
    }

    public static void dd(String tag, String msg) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(tag, msg);
        }
        // This call sits outside the debug check, so the record is kept even when mIsDebug is
        // false.
        LogRecord.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (LogUtils.mIsDebug) {
            LogUtils.e(tag, msg);
        }
    }

    public static void ee(String tag, String msg) {
        if (LogUtils.mIsDebug) {
            LogUtils.e(tag, msg);
        }
        LogRecord.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (LogUtils.mIsDebug) {
            LogUtils.i(tag, msg);
        }
    }

    public static void ii(String tag, String msg) {
        if (LogUtils.mIsDebug) {
            LogUtils.i(tag, msg);
        }
        LogRecord.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (LogUtils.mIsDebug) {
            LogUtils.w(tag, msg);
        }
    }

    public static void ww(String tag, String msg) {
        if (LogUtils.mIsDebug) {
            LogUtils.w(tag, msg);
        }
        LogRecord.w(tag, msg);
    }

    /**
     * The Throwable overloads follow the same rules as the two-argument methods and pass th along
     * unchanged.
     */
    public static void d(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(tag, msg, th);
        }
    }

    public static void e(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.e(tag, msg, th);
        }
    }

    public static void i(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.i(tag, msg, th);
        }
    }

    public static void w(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.w(tag, msg, th);
        }
    }

    /**
     * The same Throwable goes to LogUtils when debugging is on and always goes to LogRecord.
     */
    public static void dd(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(tag, msg, th);
        }
        LogRecord.d(tag, msg, th);
    }

    public static void ee(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.e(tag, msg, th);
        }
        LogRecord.e(tag, msg, th);
    }

    public static void ii(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.i(tag, msg, th);
        }
        LogRecord.i(tag, msg, th);
    }

    /**
     * As with dd, LogRecord receives the warning even when console output is suppressed.
     */
    public static void ww(String tag, String msg, Throwable th) {
        if (LogUtils.mIsDebug) {
            LogUtils.w(tag, msg, th);
        }
        LogRecord.w(tag, msg, th);
    }
}
