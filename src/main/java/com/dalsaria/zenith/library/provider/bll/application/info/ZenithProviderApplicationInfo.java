/*
 * Holds app and device details for the library in one process-wide instance, computing each value
 * on first request from ZenithAppInfoUtil or the platform and reusing it afterwards. Every lookup
 * takes its Context from ZenithProviderApplication, so that application must be available before
 * the first getter call.
 */
package com.dalsaria.zenith.library.provider.bll.application.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.util.MD5Util;
import com.dalsaria.zenith.library.provider.util.ZenithEutheniaTool;

public class ZenithProviderApplicationInfo {

    private String versionName;
    /**
     * -1 marks "not loaded yet". A failed lookup stores 0, which is then cached like a real value.
     */
    private int versionCode = -1;
    private Object packageName;
    private String cpu;

    private String deviceId;
    private String deviceEid;

    public static ZenithProviderApplicationInfo getInstance() {
        return Holder.instance;
    }

    /**
     * The JVM creates the instance when Holder is first initialised, which happens on the first
     * getInstance call, and class initialisation runs only once.
     */
    static class Holder {
        private static ZenithProviderApplicationInfo instance =
                new ZenithProviderApplicationInfo();

        private Holder() {
        }
    }

    public String getVersionName() {
        // A null result is not cached, so a package without a version name is looked up again on
        // every call.
        if (versionName == null) {
            versionName = ZenithAppInfoUtil.getVersionName();
        }
        return versionName;
    }

    public int getVersionCode() {
        if (-1 == versionCode) {
            versionCode = ZenithAppInfoUtil.getVersionCode();
        }
        return versionCode;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getCpu() {
        if (cpu == null) {
            cpu = ZenithAppInfoUtil.getCPU();
        }
        return cpu;
    }

    public String getDeviceId() {
        if (deviceId == null) {
            // Concatenates the MAC address, the CPU ABI and ANDROID_ID and passes the string to
            // MD5Util.md5. getMacAddress can return "" and a null ANDROID_ID is concatenated as
            // "null", yet the result is still cached.
            deviceId = MD5Util.md5(ZenithAppInfoUtil.getMacAddress(ZenithProviderApplication.getInstance().getApplication()) + ZenithAppInfoUtil.getCPU() + getAndroidId(ZenithProviderApplication.getInstance().getApplication()));
        }
        return deviceId;
    }

    public String getDeviceEid() {
        if (deviceEid == null) {
            deviceEid =
                    ZenithEutheniaTool.generateAppId2(ZenithProviderApplication.getInstance().getApplication());
        }
        return deviceEid;
    }

    /**
     * Overrides the computed value. Passing null makes the next getDeviceId recompute it.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNetworkStatus() {
        ZenithApplication application = ZenithProviderApplication.getInstance().getApplication();
        // Gives "wifi" for an active Wi-Fi network. Otherwise it gives the radio class as text,
        // "2", "3", "4", or "0" for unlisted types, even when there is no connection at all.
        return ZenithAppInfoUtil.isWifi(application) ? "wifi"
                : String.valueOf(ZenithAppInfoUtil.getNetWorkClass(application));
    }

    /**
     * 获取设备的 ANDROID_ID
     *
     * @param context
     * @return ANDROID_ID
     */
    @SuppressLint({ "HardwareIds", "NewApi" }) public static String getAndroidId(Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public Object getPackageName() {
        return ZenithProviderApplication.getInstance().getApplication().getPackageName();
    }
}
