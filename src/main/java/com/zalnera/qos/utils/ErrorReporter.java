package com.zalnera.qos.utils;

import android.util.Log;

/** The QoS module's error reports: each one goes to the log under its code. */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(int code, String message) {
        Log.w("QosError", code + ": " + message);
    }
}
