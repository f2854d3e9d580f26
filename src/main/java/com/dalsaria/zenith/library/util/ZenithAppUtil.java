/*
 * Answers process, manifest, package and network questions through static helpers. Some reach the
 * system through a passed Context and others through the shared ZenithApplication.instance, which
 * getMetaValue and isNetworkAvailable need to be set. isZenithProcess builds on the private
 * getProcessName lookup and on a string resource read through ZenithResUtil; the other methods
 * stand alone. The failures they catch are reported as false or null.
 */
package com.dalsaria.zenith.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.util.TextUtil;

/**
 * App参数工具类
 */
public final class ZenithAppUtil {
    private static final String TAG = ZenithAppUtil.class.getSimpleName();

    /**
     * The private constructor keeps the class static-only.
     */
    private ZenithAppUtil() {
    }

    /**
     * zenith进程判断
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isZenithProcess(Context context) {
        // This stays false unless the comparison below succeeds, so any exception in the lookup
        // yields false after logging.
        boolean result = false;
        try {
            String processName = getProcessName(context);
            Log.i(TAG, "processName: " + processName);
            // The expected name is the package name followed by the suffix held in
            // R.string.zenith_process_name. The comparison ignores case and gives false when
            // processName is null.
            String zenithProcessName = context.getApplicationContext().getPackageName() + ZenithResUtil.getString(R.string.zenith_process_name);
            result = zenithProcessName.equalsIgnoreCase(processName);
        } catch (Throwable e) {
            Log.e(TAG, "isZenithProcess", e);
        }
        return result;
    }

    /**
     * 判断进程名
     *
     * @param context
     * @return
     */
    private static String getProcessName(Context context) {
        // Scans the running processes for the entry whose pid equals this process's own and
        // returns its name, or null if none matches. An exception from the scan reaches
        // isZenithProcess, which catches Throwable.
        int processId = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) (context).getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == processId) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }

    /**
     * 获取元数据 原理是去mainfest中找。
     *
     * @param metaKey
     * @return
     */
    public static String getMetaValue(String metaKey) {
        ApplicationInfo appInfo = null;
        Bundle metaData = null;
        String channelNumber = null;
        try {
            // A null key skips the lookup and returns null.
            if (metaKey != null) {
                PackageManager packageManager = ZenithApplication.instance.getPackageManager();
                // GET_META_DATA is needed, otherwise appInfo.metaData is left unfilled.
                appInfo = packageManager.getApplicationInfo(ZenithApplication.instance.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    metaData = appInfo.metaData;
                }
                if (metaData != null) {
                    // Bundle.getString yields null when the stored value is not a String. A purely
                    // numeric meta-data value, which is stored as a number, comes back null here.
                    channelNumber = metaData.getString(metaKey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelNumber;
    }

    /**
     * 检查应用是否安装
     *
     * @param packageName the package name of the app
     * @return boolean
     */
    public static boolean isAppExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        // A blank name returns false without querying the PackageManager.
        if (!TextUtil.isBlank(packageName)) {
            try {
                // Flags 0 asks only for basic info. An unknown package throws
                // NameNotFoundException, which leaves packageInfo null and yields false.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断有网无网
     *
     * @return boolean
     */
    public static boolean isNetworkAvailable() {
        // Uses the application instance rather than a caller's Context. A null manager or no
        // active network gives false, and a network that exists but is not yet connected also
        // gives false.
        ConnectivityManager cm = (ConnectivityManager) ZenithApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = null;
        if (cm != null) {
            ni = cm.getActiveNetworkInfo();
        }
        return ni != null && ni.isConnected();
    }
}
