package com.norlelor.report;

import android.util.Log;

import com.norlelor.report.sdk.core.log.XLogCore;

/**
 * The log SDK's static writers: each line goes into the log record (XLogCore.write), or to
 * XLogService from a sub-process.
 */
public class LogRecord {

    public static void d(String tag, String msg) {
        XLogCore.getInstance().write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        XLogCore.getInstance().write(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        XLogCore.getInstance().write(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        XLogCore.getInstance().write(Log.ERROR, tag, msg);
    }

    public static void d(String tag, String msg, Throwable th) {
        XLogCore.getInstance().write(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(th));
    }

    public static void i(String tag, String msg, Throwable th) {
        XLogCore.getInstance().write(Log.INFO, tag, msg + '\n' + Log.getStackTraceString(th));
    }

    public static void w(String tag, String msg, Throwable th) {
        XLogCore.getInstance().write(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(th));
    }

    public static void e(String tag, String msg, Throwable th) {
        XLogCore.getInstance().write(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(th));
    }
}
