package com.tv.wellavex.utils;

import android.content.pm.PackageManager;

import com.tv.wellavex.TV_application;

public class AppVersionUtil {
    /** The version code of the installed package, or -1 when it is not installed. */
    public static int getVersionCode(String packageName) {
        try {
            return TV_application.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
