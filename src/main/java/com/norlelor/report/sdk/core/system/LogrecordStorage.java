package com.norlelor.report.sdk.core.system;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * Storage facts for a report.
 */
public class LogrecordStorage {

    /** Null when the folder can't be read. */
    public static StatFs getStats(File dir) {
        try {
            return new StatFs(dir.getPath());
        } catch (Exception e) {
            return null;
        }
    }

    /** Free bytes, 0 without stats. */
    public static long getAvailableStorageSpace(StatFs stats) {
        return stats == null ? 0 : stats.getAvailableBytes();
    }

    public static String getStorageInfo(String title, Context context) {
        StatFs stats = getStats(context.getFilesDir());
        return title + ": avail=" + getAvailableStorageSpace(stats) + ", total=" + (stats == null ? 0 : stats.getTotalBytes());
    }
}
