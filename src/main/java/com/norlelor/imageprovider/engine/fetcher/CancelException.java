/*
 * Checked exception raised when a load is cancelled; its message records the step where loading
 * stopped and the decorated URL.
 */
package com.norlelor.imageprovider.engine.fetcher;

import android.support.annotation.Keep;

@Keep
public class CancelException extends Exception {
    /**
     * @param where  where
     * @param realUrl realUrl
     */
    public CancelException(String where, String realUrl) {
        super(getMessage(where, realUrl));
    }

    public static String getMessage(String where, String realUrl) {
        return "load be cannceled by user" + ", happen in " + where + ", url =" + realUrl;
    }
}
