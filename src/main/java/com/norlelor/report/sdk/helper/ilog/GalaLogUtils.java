/*
 * Routes log calls at four levels to LogUtils under the fixed module tag "LOGRECORD". Each call
 * first passes through merge, which turns the message and its extra values into a single argument
 * array.
 */
package com.norlelor.report.sdk.helper.ilog;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

public class GalaLogUtils {
    public static final String MODULE = "LOGRECORD";

    public static void e(String msg, Object... objects) {
        LogUtils.e(MODULE, merge(msg, objects));
    }

    public static void w(String msg, Object... objects) {
        LogUtils.w(MODULE, merge(msg, objects));
    }

    public static void i(String msg, Object... objects) {
        LogUtils.i(MODULE, merge(msg, objects));
    }

    public static void d(String msg, Object... objects) {
        LogUtils.d(MODULE, merge(msg, objects));
    }

    /**
     * Builds an array with the message plus a trailing space first, then the extra values. For
     * example, ("RuntimeHelper", ["args = x"]) gives ["RuntimeHelper ", "args = x"]. A null array
     * still yields the one-element message array, while a null msg throws at concat.
     */
    public static Object[] merge(String msg, Object[] objects) {
        int size = objects == null ? 0 : objects.length;
        Object[] args = new Object[size + 1];
        args[0] = msg.concat(" ");
        if (objects != null) {
            System.arraycopy(objects, 0, args, 1, size);
        }
        return args;
    }
}
