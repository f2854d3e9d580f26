package com.dalsaria.update.util;

import android.os.Environment;
import android.os.StatFs;

/** Free space of the device's data storage. */
public final class StorageUtil {

    public static long getAvailableBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
