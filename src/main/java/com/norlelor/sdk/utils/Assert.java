/*
 * Runtime assertion helper that throws on a false condition and logs a debug line when the
 * condition holds.
 */
package com.norlelor.sdk.utils;

public class Assert {
    public final static String TAG = "PlayerUtils/Assert";

    public static void assertTrue(boolean condition, String msg) {
        if (!condition) {
            throw new RuntimeException("assertTrue(" + condition + ") fail! " + msg);
        }

        if (Log.DEBUG) Log.d(TAG, "assertTrue() pass! msg=" + msg);
    }
}
