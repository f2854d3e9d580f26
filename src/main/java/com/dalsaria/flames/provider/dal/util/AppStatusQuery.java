package com.dalsaria.flames.provider.dal.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;

/** Whether a message's app is on the device, and older than the message's version. */
public final class AppStatusQuery {

    public static Context context;

    public static AppDownloadComb.AppStatus getAppStatus(String packageName, int appCode) {
        if (context == null || packageName == null || packageName.length() == 0) {
            return AppDownloadComb.AppStatus.unknown;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode < appCode ? AppDownloadComb.AppStatus.update : AppDownloadComb.AppStatus.installed;
        } catch (Exception e) {
            return AppDownloadComb.AppStatus.notInstalled;
        }
    }
}
