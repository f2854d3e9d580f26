package com.tool.background.a;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * BackService's package check: a package is relaunched only when it is installed and none of its
 * processes is in the foreground.
 */
public class RelaunchCheck {
    static final RelaunchCheck sInstance = new RelaunchCheck();

    public static RelaunchCheck a() {
        return sInstance;
    }

    public boolean a(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null && java.util.Arrays.asList(process.pkgList).contains(packageName)) {
                    return false;
                }
            }
        }
        return true;
    }
}
