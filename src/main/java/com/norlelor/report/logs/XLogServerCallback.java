package com.norlelor.report.logs;

/**
 * Handed to the native xlog's log server (XLog.openLogServer), which serves the log file while it
 * is open; the Java side needs nothing back from it.
 */
public interface XLogServerCallback {
}
