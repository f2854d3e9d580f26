package com.norlelor.report.sdk.core.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/**
 * Memory facts for a report: the system's and this process's, under a title.
 */
public class LogrecordMemory {

    public static String getSystemMemoryInfo(String title, Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return title + ": avail=" + info.availMem + ", total=" + info.totalMem + ", low=" + info.lowMemory;
    }

    public static String getCurrentProcessInfo(String title, Context context) {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        Runtime runtime = Runtime.getRuntime();
        return title + ": pss=" + info.getTotalPss() + "KB, heap=" + (runtime.totalMemory() - runtime.freeMemory())
                + "/" + runtime.maxMemory();
    }
}
