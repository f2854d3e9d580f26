/*
 * Installs and uninstalls packages on the current device without naming a device. Install hands
 * the file to AdbCommands.installApk. Uninstall uses the platform package installer on API 21 and
 * above and the command route below that. Outcomes are written into the passed InstallData (result
 * 1 for install success, 3 for uninstall success) and reach the callback when one is given.
 */
package app.installer.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.dalsaria.carpo.core.InstallData;

import app.install.InstallCallback;
import app.installer2.Installer;
import shell.adb.AdbCommands;
import shell.bean.InstallBean;
import shell.bean.UninstallBean;
import shell.callback.ResultCallback;

public class PackageInstaller implements Installer {

    /**
     * A null installData produces no callback. Otherwise, the installApk reply decides between
     * success with result 1 and failure carrying the reply's message.
     */
    @Override
    public void install(Context context, InstallData installData, final InstallCallback callback) {
        if (null != installData) {
            if (TextUtils.isEmpty(installData.getFile())) {
                if (null != callback) {
                    installData.setResultMsg("filePath is null.");
                    installData.setResult(-1);
                    callback.onFailure(installData);
                }
                // Returning here keeps installApk from running with an empty path.
                return;
            }

            AdbCommands.installApk(installData.getFile(), new ResultCallback<InstallBean>() {
                @Override
                public void onSuccess(InstallBean result) {
                    if (result.isSuccess()) {
                        if (null != callback) {
                            installData.setResult(1);
                            callback.onSuccess(installData);
                        }
                    } else if (null != callback) {
                        installData.setInstallingMsg(result.getFailureMessage());
                        callback.onFailure(installData);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != callback) {
                        installData.setInstallingMsg(msg);
                        callback.onFailure(installData);
                    }
                }
            });
        }
    }

    @Override
    public void uninstall(Context context, InstallData installData, InstallCallback callback) {
        if (null != installData && !TextUtils.isEmpty(installData.getPackageName())) {
            // SDK_INT > 20 means API 21 (Lollipop) or later, which matches the @RequiresApi on
            // uninstallWithPendingIntent.
            if (android.os.Build.VERSION.SDK_INT > 20) {
                uninstallWithPendingIntent(context, installData, callback);
            } else {
                uninstallViaAdb(installData, callback);
            }

        } else if (null != callback) {
            InstallData data = installData == null ? InstallData.getEmptyUnInstallData() : installData;
            data.setResult(-2);
            data.setResultMsg("installData is null or packageName is null");
            callback.onFailure(data);
        }
    }

    /**
     * android高版本卸载，5.0以上
     *
     * @param context 上下文
     * @param callback   回调
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void uninstallWithPendingIntent(Context context, InstallData installData, InstallCallback callback) {
        // Result 3 is reported as soon as uninstall() accepts the request, before the system has
        // removed the package. The PendingIntent targets the context's own class as an activity,
        // and any exception becomes a failure whose message starts with "PM uninstall ".
        try {
            // 设置卸载完成返回请求回调的类
            Intent intent = new Intent(context, context.getClass());
            PendingIntent sender = PendingIntent.getActivity(context, 0, intent, 0);
            context.getPackageManager().getPackageInstaller().uninstall(installData.getPackageName(), sender.getIntentSender());

            if (null != callback) {
                installData.setResult(3);
                callback.onSuccess(installData);
            }
        } catch (Exception e) {
            if (null != callback) {
                installData.setInstallingMsg("PM uninstall " + e.toString());
                callback.onFailure(installData);
            }
        }
    }

    /**
     * 通过命令卸载应用
     *
     * @param callback 回调
     */
    public final void uninstallViaAdb(final InstallData installData, final InstallCallback callback) {
        // An unsuccessful reply passes bean.getResult() as the failure message.
        AdbCommands.uninstallApk(installData.getPackageName(), new ResultCallback<UninstallBean>() {
            @Override
            public void onSuccess(UninstallBean bean) {
                if (bean.isSuccess()) {
                    installData.setResult(3);
                    if (null != callback) {
                        callback.onSuccess(installData);
                    }
                } else if (null != callback) {
                    installData.setInstallingMsg(bean.getResult());
                    callback.onFailure(installData);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != callback) {
                    installData.setInstallingMsg(msg);
                    callback.onFailure(installData);
                }
            }
        });
    }
}
