package com.ixraren.base.debug;

import android.content.Context;

import java.io.File;

/**
 * Logging of the player modules: each line goes to logcat and, once init has named a file, to that
 * LogFile too. Extra objects after the message are appended to it; a trailing Throwable is logged
 * as the exception.
 */
public class DebugLog {
    private static LogFile sFile;

    public static synchronized void init(Context context, File file, String verInfo) {
        if (sFile != null) {
            sFile.stopSaveLog();
        }
        sFile = new LogFile(file, verInfo);
    }

    public static void checkLogSize() {
        LogFile file = sFile;
        if (file != null) {
            file.checkLogSize();
        }
    }

    public static void v(String tag, String msg, Object... extra) {
        log(android.util.Log.VERBOSE, tag, msg, extra);
    }

    public static void d(String tag, String msg, Object... extra) {
        log(android.util.Log.DEBUG, tag, msg, extra);
    }

    public static void i(String tag, String msg, Object... extra) {
        log(android.util.Log.INFO, tag, msg, extra);
    }

    public static void w(String tag, String msg, Object... extra) {
        log(android.util.Log.WARN, tag, msg, extra);
    }

    public static void e(String tag, String msg, Object... extra) {
        log(android.util.Log.ERROR, tag, msg, extra);
    }

    private static void log(int level, String tag, String msg, Object[] extra) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        Throwable tr = null;
        for (int i = 0; i < extra.length; i++) {
            if (i == extra.length - 1 && extra[i] instanceof Throwable) {
                tr = (Throwable) extra[i];
            } else {
                sb.append(' ').append(extra[i]);
            }
        }
        String line = tr == null ? sb.toString() : sb + "\n" + android.util.Log.getStackTraceString(tr);
        android.util.Log.println(level, tag, line);
        LogFile file = sFile;
        if (file != null) {
            file.saveLog(level, tag, line);
        }
    }
}
