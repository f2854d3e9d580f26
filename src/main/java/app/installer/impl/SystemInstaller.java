/*
 * Hands installs and uninstalls to the system's own screens through intents. install checks the
 * inputs and the file, then builds a view intent for the APK. When an activity resolves that
 * intent, startSystemInstallIntent starts it after a 600 ms delay. uninstall starts a delete
 * intent at once. Only failures reach the callback, through notifyFailure or directly, because
 * nothing here observes what the system screen does.
 */
package app.installer.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dalsaria.carpo.core.InstallData;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import app.install.InstallCallback;
import app.install.InstallManager;
import app.installer2.Installer;

public class SystemInstaller implements Installer {


    @Override
    public void install(Context context, InstallData installData, InstallCallback callback) {
        //判断安装包
        if (context != null && installData != null && !TextUtils.isEmpty(installData.getFile())) {
            File apkFile = new File(installData.getFile());
            if (apkFile.exists()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK lets the activity start from a context that is not an activity, such as
                // an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromFile(apkFile);
                if (Build.VERSION.SDK_INT >= 24) {
                    // From Android 7 a file:// link may not leave the app; the installer reads it through the FileProvider.
                    uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".dbfileprovider", apkFile);
                    // The read grant lets the installer open the content URI; the authority must
                    // match a declared FileProvider, or getUriForFile throws
                    // IllegalArgumentException.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                final PackageManager packageManager = context.getPackageManager();
                InstallManager.log("start to systemInstall packageName " + installData.getPackageName() + " file " + installData.getFile());
                // ACTION_VIEW is tried first. If nothing handles it, the same intent is retried
                // with ACTION_INSTALL_PACKAGE on API 14 and above, and a failure is reported only
                // when that also fails to resolve.
                if (intent.resolveActivity(packageManager) != null) {
                    startSystemInstallIntent(context, intent);
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                    }
                    if (intent.resolveActivity(packageManager) != null) {
                        startSystemInstallIntent(context, intent);
                    } else {
                        installData.setInstallingMsg("system has no installer or cannot find.");
                        notifyFailure(installData, callback);
                    }
                }

            } else {
                // A missing file reports failure without setting a result code, unlike the
                // null-input branch below, which sets -2.
                installData.setInstallingMsg("apkFile is not exist.");
                notifyFailure(installData, callback);
            }
        } else {
            InstallData data = installData == null ? InstallData.getEmptyUnInstallData() : installData;
            data.setResult(-2);
            data.setInstallingMsg("installData is null or file is empty or context is null");
            notifyFailure(data, callback);
        }
    }

    /**
     * Requires a context and a package name. The delete intent uses a "package:" URI, and starting
     * it sends nothing to the callback.
     */
    @Override
    public void uninstall(Context context, InstallData installData, InstallCallback callback) {
        if (context != null && installData != null && !TextUtils.isEmpty(installData.getPackageName())) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + installData.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else if (null != callback) {
                installData.setInstallingMsg("system has no uninstaller or cannot find.");
                callback.onFailure(installData);
            }

        } else if (null != callback) {
            InstallData data = installData == null ? InstallData.getEmptyUnInstallData() : installData;
            data.setResult(-2);
            data.setInstallingMsg("installData is null or packageName is null or context is null");
            callback.onFailure(data);
        }
    }

    /***
     * 安装方法入口，延迟600毫秒启动安装界面
     * @param context
     * @param intent installIntent
     */
    public final void startSystemInstallIntent(final Context context, final Intent intent) {

      InstallManager.log("start to systemInstall startSystemInstallIntent ");

        // The task runs on the Timer's own background thread after 600 ms. The cancel in finally
        // ends that thread whether or not startActivity throws, so each call leaves no timer
        // thread running.
        final Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            public void run() {
                try {
                    context.startActivity(intent);
                } finally {
                    timer.cancel();
                }
            }
        };
        timer.schedule(task, 600);
    }


    /**
     * Lets callers report a failure without checking the callback for null.
     */
    public final void notifyFailure(final InstallData installData, final InstallCallback callback) {
        if (callback != null) {
            callback.onFailure(installData);
        }
    }
}
