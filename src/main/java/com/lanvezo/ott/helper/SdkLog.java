/*
 * Level-filtered logging front end. Each level method compares its Android priority (2 to 6) with
 * the minimum level. print then checks the global enabled switch, formats the arguments, falls
 * back to defaultTag for an empty tag and hands the text to LogChunker.
 */
package com.lanvezo.ott.helper;

import android.text.TextUtils;

public class SdkLog {
    // Lets debug messages through regardless of the minimum level
    public static boolean forceLog;
    public static boolean enabled = true;
    public static String defaultTag = "Sample_BaseServices";


    public static void print(int priority, String tag, String format, Object... args) {
        if (enabled) {
            String msg;
            // Without arguments the format is logged as-is, so a '%' in it is never interpreted.
            if (args != null && args.length != 0) {
                msg = StringFormatter.format(format, args);
            } else {
                msg = format;
            }
            LogChunker.logLong(priority, TextUtils.isEmpty(tag) ? defaultTag : tag, msg);
        }
    }

    /**
     * Left null unless assigned; getLevel then treats it as VERBOSE, so every level passes.
     */
    public static SdkLog.LogLevel minLevel;

    public static SdkLog.LogLevel getLevel() {
        return minLevel == null ? SdkLog.LogLevel.VERBOSE : minLevel;
    }

    public static void verbose(String tag, String fmt, Object... args) {
        if (isLoggable(2)) {
            print(2, tag, fmt, args);
        }

    }

    public static void debug(String fmt, Object... args) {
        if (isLoggable(3)||forceLog) {
            // Passes null as the tag, so the message goes out under defaultTag.
            print(3, null, fmt, args);
        }

    }

    public static void debug(String tag, String fmt, Object... args) {
        if (isLoggable(3) || forceLog) {
            print(3, tag, fmt, args);
        }

    }

    public static void warn(String tag, String fmt, Object... args) {
        if (isLoggable(5)) {
            print(5, tag, fmt, args);
        }

    }

    public static void error(String tag, String fmt, Object... args) {
        if (isLoggable(6)) {
            print(6, tag, fmt, args);
        }

    }

    public static void logInfo(String tag, String fmt, Object... args) {
        info(tag, fmt, args);
    }

    public static void info(String tag, String fmt, Object... args) {
        if (isLoggable(4)) {
            print(4, tag, fmt, args);
        }

    }

    public static boolean isLoggable(int targetLogLevel) {
        // With minLevel WARN (5), info at 4 fails 4 >= 5 and is dropped, while error at 6 passes;
        // forceLog bypasses this check only for debug.
        return targetLogLevel >= getLevel().value;
    }

    public SdkLog() {
    }

    public static void configure(boolean enable, boolean forceLog) {
        SdkLog.forceLog = forceLog;
        enabled = enable;
    }

    public static enum LogLevel {
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6);

        public int value = 0;

        private LogLevel(int value) {
            this.value = value;
        }
    }
}
