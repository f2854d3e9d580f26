/*
 * Routes logging through five priority constants to the framework logger's d, i, w and e calls.
 * Verbose and debug both go to the debug call, so verbose has no separate level, and any other
 * priority value is dropped silently. The one-argument overloads log with an empty tag.
 */
package com.norlelor.sdk.player.utils;

public class LogUtils {
    public static final int PRIORITY_VERBOSE = 0;
    public static final int PRIORITY_DEBUG = 1;
    public static final int PRIORITY_INFO = 2;
    public static final int PRIORITY_WARN = 3;
    public static final int PRIORITY_ERROR = 4;

    public static void log(int priority, String tag, String msg) {
        switch (priority) {
        // Verbose falls through to the debug call.
        case PRIORITY_VERBOSE:
        case PRIORITY_DEBUG:
            com.norlelor.video.lib.framework.core.utils.LogUtils.d(tag, msg);
            break;
        case PRIORITY_INFO:
            com.norlelor.video.lib.framework.core.utils.LogUtils.i(tag, msg);
            break;
        case PRIORITY_WARN:
            com.norlelor.video.lib.framework.core.utils.LogUtils.w(tag, msg);
            break;
        case PRIORITY_ERROR:
            com.norlelor.video.lib.framework.core.utils.LogUtils.e(tag, msg);
            break;
        // Any unknown priority is ignored with no output.
        default:
            break;
        }
    }

    public static void v(String profile, String message) {
        log(PRIORITY_VERBOSE, profile, message);
    }

    public static void d(String profile, String message) {
        log(PRIORITY_DEBUG, profile, message);
    }

    public static void i(String profile, String message) {
        log(PRIORITY_INFO, profile, message);
    }

    public static void w(String profile, String message) {
        log(PRIORITY_WARN, profile, message);
    }

    public static void e(String profile, String message) {
        log(PRIORITY_ERROR, profile, message);
    }

    /**
     * The untagged variants pass "" as the tag instead of null.
     */
    public static void v(String message) {
        log(PRIORITY_VERBOSE, "", message);
    }

    public static void d(String message) {
        log(PRIORITY_DEBUG, "", message);
    }

    public static void i(String message) {
        log(PRIORITY_INFO, "", message);
    }

    public static void w(String message) {
        log(PRIORITY_WARN, "", message);
    }

    public static void e(String message) {
        log(PRIORITY_ERROR, "", message);
    }
}
