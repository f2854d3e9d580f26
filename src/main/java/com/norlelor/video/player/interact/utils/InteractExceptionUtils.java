/*
 * Logs at error level, under the caller's tag, the string form of an exception's stack-trace
 * array.
 */
package com.norlelor.video.player.interact.utils;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

public class InteractExceptionUtils {

    public static void printStackTrace(final String tag, Exception exception) {
        LogUtils.e(tag, exception.getStackTrace().toString());
    }

}
