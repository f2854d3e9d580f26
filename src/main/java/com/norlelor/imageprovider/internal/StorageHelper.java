package com.norlelor.imageprovider.internal;

import android.os.Environment;

public class StorageHelper {

    /** Whether external storage is mounted for writing. */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
