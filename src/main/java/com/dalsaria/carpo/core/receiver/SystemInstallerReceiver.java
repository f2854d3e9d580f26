/*
 * Turns the system's package broadcasts into InstallData records and hands each one to an
 * InstallCallback. register attaches a new receiver to the given context for add, change, replace,
 * remove and install actions on the package scheme. onReceive takes the package name from the
 * intent data and maps the action to a local code. It then maps that code to a result constant and
 * calls onSuccess.
 */
package com.dalsaria.carpo.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalsaria.carpo.core.InstallData;

import app.install.InstallCallback;
import app.install.InstallManager;
import app.packageinfo.PackageUtils;

public class SystemInstallerReceiver extends BroadcastReceiver {
    public InstallCallback callback;

    /**
     * The context argument is not stored; only the callback is kept.
     */
    public SystemInstallerReceiver(Context mContext, InstallCallback callback) {
        this.callback = callback;
    }


    /**
     * Does nothing when mContext is null. The receiver it creates is not returned to the caller.
     */
    public static void register(Context mContext, InstallCallback callback) {
        if (mContext != null) {
            SystemInstallerReceiver systemInstallerReceiver = new SystemInstallerReceiver(mContext, callback);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // would match none of them.
            intentFilter.addDataScheme("package");
            mContext.registerReceiver(systemInstallerReceiver, intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String dataString = intent.getDataString();
        if (null == dataString) {
            return;
        }
        // Data looks like "package:com.example.app"; splitting on ':' and taking index 1 gives
        // "com.example.app".
        String packageName = dataString.split(":")[1];
        String action = intent.getAction();
        InstallManager.log("SystemInstallerReceiver onReceive: action " + action + " DataString " + dataString);
        InstallData data = new InstallData();
        data.setPackageName(packageName);
        data.setFile("null");
        int resultMsg = -1;
        // Local codes: ADDED 1, INSTALL 2, CHANGED or REPLACED 3, REMOVED 0. The REMOVED case
        // falls through into the empty default, which changes nothing.
        switch (action) {
            case "android.intent.action.PACKAGE_ADDED":
                resultMsg = 1;
                break;
            case "android.intent.action.PACKAGE_CHANGED":
            case "android.intent.action.PACKAGE_REPLACED":
                resultMsg = 3;
                break;
            case "android.intent.action.PACKAGE_INSTALL":
                resultMsg = 2;
                break;
            case "android.intent.action.PACKAGE_REMOVED":
                resultMsg = 0;
            default:
        }
        // Code -1, an unmatched action, sets nothing. The callback then still receives
        // result 0, isInstall false and versionCode 0.
        switch (resultMsg) {
            case 0:
                data.setResult(InstallData.CARPO_UNINSTALL_SUCCESS);
                data.setInstall(false);
                break;
            case 1:
            case 2:
                data.setResult(InstallData.CARPO_INSTALL_SUCCESS);
                // The version code is read from the system when the broadcast arrives, so it
                // reflects what is installed at that moment.
                data.setVersionCode(PackageUtils.getInstalledVersionCode(context, packageName));
                data.setInstall(true);
                break;
            // Local code 3 yields CARPO_UPDATE_SUCCESS, whose value is 2, because the local codes
            // and the result constants are separate numberings.
            case 3:
                data.setResult(InstallData.CARPO_UPDATE_SUCCESS);
                data.setVersionCode(PackageUtils.getInstalledVersionCode(context, packageName));
                data.setInstall(true);
        }
        // Removals also reach onSuccess, so the callback tells outcomes apart by result and
        // isInstall.
        if (null != this.callback) {
            this.callback.onSuccess(data);
        }
    }
}
