package com.norlelor.report.sdk.helper;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Whether the external storage can be written, and the free space of a folder.
 */
public class EnvironmentUtils {

    public static boolean hasExternalPermission() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().canWrite();
        } catch (Exception e) {
            return false;
        }
    }

    /** Bytes free in the folder's file system; 0 when it can't be read. */
    public static long getAvailableSpace(File dir) {
        try {
            return new StatFs(dir.getPath()).getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }
}
