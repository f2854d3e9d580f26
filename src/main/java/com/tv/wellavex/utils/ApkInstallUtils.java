package com.tv.wellavex.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tv.wellavex.TV_application;

/**
 * Reads the application's manifest meta-data (TD_APP_ID, AD_ID, AD_KEY, ...).
 */
public final class ApkInstallUtils {

    /** The value of the application's meta-data {@code key}, or null when it has none. */
    public static String readMetaData(String key) {
        TV_application app = TV_application.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
