/*
 * Starts and stops the XLog source whose output LogrecordPush uploads.
 */
package com.norlelor.report.sdk.push;

public interface LogrecordXlogPushProxy {
    boolean startMonitor();

    void stopMonitor();
}
