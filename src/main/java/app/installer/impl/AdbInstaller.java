package app.installer.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.shell.bean.DeviceBean;

import app.install.InstallCallback;
import app.installer2.Installer;
import shell.adb.AdbCommands;
import shell.bean.ConnectBean;
import shell.bean.InstallBean;
import shell.bean.UninstallBean;
import shell.callback.ResultCallback;

public class AdbInstaller implements Installer {

    /**
     * Set to true on any successful connect reply, even one reporting not connected. Once true, an
     * empty device list fails with "has no devices online" instead of connecting again, which
     * stops installOnConnectedDevice and connectAdbAndInstall from calling each other without end.
     * Nothing here sets it back to false, so later calls on the same instance skip the connect
     * step.
     */
    public boolean adbConnected = false;

    /**
     * An empty file path fails at once with result -1, and a null installData returns without any
     * callback. The path itself is read later, by pushAndInstall.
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
            } else {
                installOnConnectedDevice(callback, installData);
            }
        }
    }

    /**
     * Requires a package name; otherwise it reports result -2. When installData is null it
     * substitutes InstallData.getEmptyUnInstallData(), so the callback still receives an object.
     */
    @Override
    public void uninstall(Context context, InstallData installData, InstallCallback callback) {
        if (null != installData && !TextUtils.isEmpty(installData.getPackageName())) {
            installOnConnectedDevice(callback, installData);
        } else if (null != callback) {
            InstallData data = installData == null ? InstallData.getEmptyUnInstallData() : installData;
            data.setResult(-2);
            data.setInstallingMsg("installData is null or packageName is null");
            callback.onFailure(data);
        }
    }

    /**
     * ADB连接设备，并安装
     *
     * @param installData 安装数据
     * @param callback       回调
     */
    public final void connectAdbAndInstall(final InstallData installData, final InstallCallback callback) {
        // A reply that says connected re-enters installOnConnectedDevice, so the device list is
        // fetched again over the new connection.
        AdbCommands.connect("127.0.0.1", new ResultCallback<ConnectBean>() {
            @Override
            public void onSuccess(ConnectBean bean) {
                // Set before the connected check, so the second device listing cannot start
                // another connect.
                adbConnected = true;
                if (null != bean && bean.isConnected()) {
                    installOnConnectedDevice(callback, installData);
                } else if (null != callback) {
                    installData.setInstallingMsg("adb connect " + (bean != null ? bean.getDeviceName() : null) + " fail");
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

    /**
     * 在设备上安装
     *
     * @param deviceName     安装设备
     * @param installData 安装数据
     * @param callback       回调
     */
    public final void pushAndInstall(String deviceName, final InstallData installData, final InstallCallback callback) {
        // A reply with isSuccess() sets result 1; any other reply passes its failure message to
        // onFailure.
        AdbCommands.installToDevice(deviceName, installData.getFile(), new ResultCallback<InstallBean>() {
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

    /**
     * 请求已连接设备信息，然后安装或者卸载
     *
     * @param callback 回调
     * @param installData 安装数据
     */
    public final void installOnConnectedDevice(final InstallCallback callback, final InstallData installData) {
        // A null deviceBean ends the flow with no callback. Example: with an empty list and
        // adbConnected false, the code calls connectAdbAndInstall; the connect succeeds and sets
        // adbConnected to true; the devices are listed again; if the list is still empty, the call
        // fails with "has no devices online".
        AdbCommands.listDevices(new ResultCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean deviceBean) {
                if (deviceBean != null) {
                    String deviceName = deviceBean.getOnlineDeviceName();
                    if (TextUtils.isEmpty(deviceName)) {
                        if (!adbConnected) {
                            connectAdbAndInstall(installData, callback);
                        } else if (null != callback) {
                            installData.setInstallingMsg("has no devices online");
                            callback.onFailure(installData);
                        }
                    } else {
                        if (installData.isInstall()) {
                            pushAndInstall(deviceName, installData, callback);
                        } else {
                            uninstallFromDevice(deviceName, installData, callback);
                        }
                    }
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

    /**
     * 卸载设备上的应用
     *
     * @param deviceName     设备名
     * @param installData 安装数据
     * @param callback       回调
     */
    public final void uninstallFromDevice(String deviceName, final InstallData installData, final InstallCallback callback) {
        // Removes the package by name from the named device. Success sets result 3; an
        // unsuccessful reply sets result -2 and leaves the message unchanged.
        AdbCommands.uninstallFromDevice(deviceName, installData.getPackageName(), new ResultCallback<UninstallBean>() {
            @Override
            public void onSuccess(UninstallBean bean) {
                if (bean.isSuccess()) {
                    if (null != callback) {
                        installData.setResult(3);
                        callback.onSuccess(installData);
                    }

                } else if (null != callback) {
                    installData.setResult(-2);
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
