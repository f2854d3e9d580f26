package com.norlelor.report.sdk.core.system;

import android.content.Context;

/**
 * The memory and storage facts taken when the log record started, and now.
 */
public class LogrecordRuntimeStatus {
    public static volatile String sStartSystemMemoryInfo;
    public static volatile String sStartAppMemoryInfo;
    public static volatile String sStartStorageInfo;

    public static String getLogRecordInfo(Context context) {
        return sStartSystemMemoryInfo + "\n" + sStartAppMemoryInfo + "\n" + sStartStorageInfo + "\n"
                + LogrecordMemory.getSystemMemoryInfo("system memoryInfo", context) + "\n"
                + LogrecordMemory.getCurrentProcessInfo("app memoryInfo", context) + "\n"
                + LogrecordStorage.getStorageInfo("storageInfo", context);
    }
}
