package com.dalsaria.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The update SDK's shared state: the screen and context it works for, who hears of the update
 * result and of the install, and the channel and model it reports.
 */
public class Update {

    /** Told whether an update exists, and when the update dialog shows and goes. */
    public interface UpdateCallback {
        void whetherUpdate(boolean isUpdate);

        void onUpdateDialogShow();

        void onUpdateDialogDismiss();
    }

    /** Told whether the installer could be started for the downloaded package. */
    public interface InstallListener {
        void onInstallSuccess();

        void onInstallFail();
    }

    /** The update host that answered last; reported with statistics and errors. */
    public static String pingHost = "";
    public static UpdateCallback updateCallback;

    private static final Update instance = new Update();

    public Activity activity;
    public Context context;
    private InstallListener installListener;

    public static Update getInstance() {
        return instance;
    }

    public void setUpdateLisener(UpdateCallback callback) {
        updateCallback = callback;
    }

    public void setInstallLinsener(InstallListener listener) {
        this.installListener = listener;
    }

    /** The UMENG_CHANNEL meta-data of the app, or "" when there is none. */
    public String getChannel() {
        Context ctx = context != null ? context : activity;
        if (ctx == null) {
            return "";
        }
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device model. */
    public String getMode() {
        return Build.MODEL;
    }

    public void installSucess() {
        if (installListener != null) {
            installListener.onInstallSuccess();
        }
    }

    public void installFail() {
        if (installListener != null) {
            installListener.onInstallFail();
        }
    }

    /** Ends the app after a forced update was turned down. */
    public void exit() {
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }
}
