/*
 * Collects the settings that LogView.loadData shows, through chained setters. Device fields go
 * into an integer-keyed map, and the titles, QR options and log entries live in plain fields.
 * build() is the only validation: it requires the UUID and channel entries and returns the same
 * instance.
 */
package com.zenderex.logupdate;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogViewBuilder implements Serializable {
    /**
     * Keys 0 to 8 are set by the device setters below; LogView maps each key to a label through
     * Configuration.mInfo and skips empty values.
     */
    public Map<Integer, String> deviceInfoMap = new HashMap<>();
    public String packageName;
    public String title;
    public String describeInfo;
    public String qrTitle;
    /**
     * Defaults to true, so LogView generates a QR bitmap from qrInfo unless setHasQr(false) makes
     * it show qrDrawable instead.
     */
    public boolean hasQr=true;
    public String qrInfo;


    /**
     * Transient, so a serialized builder comes back with no drawable, and the non-QR image path
     * would show nothing.
     */
    public transient Drawable qrDrawable;
    public ArrayList<LogInfoVm> logInfoVms;

    public static LogViewBuilder create() {
        return new LogViewBuilder();
    }

    /**
     * Throws NullPointerException when key 0 (UUID) or key 2 (channel) is null or empty; the other
     * keys are optional.
     */
    public LogViewBuilder build() {
        if (TextUtils.isEmpty(deviceInfoMap.get(0))) {
            throw new NullPointerException("UUID 不能为空！！！");
        }

        if (TextUtils.isEmpty(deviceInfoMap.get(2))) {
            throw new NullPointerException("CHANNEL 不能为空！！！");
        }
        return this;
    }

    public Map<Integer, String> getDeviceInfoMap() {
        return deviceInfoMap;
    }

    //设备相关数据
    public LogViewBuilder setUUID(String UUID) {
        deviceInfoMap.put(0, UUID);
        return this;
    }

    public LogViewBuilder setVersionCode(String versionCode) {
        deviceInfoMap.put(1, versionCode);
        return this;
    }

    public LogViewBuilder setChannel(String channel) {
        deviceInfoMap.put(2, channel);
        return this;
    }

    public LogViewBuilder setSystemCode(String systemCode) {
        deviceInfoMap.put(3, systemCode);
        return this;
    }

    public LogViewBuilder setNetState(String netState) {
        deviceInfoMap.put(4, netState);
        return this;
    }

    public LogViewBuilder setIp(String ip) {
        deviceInfoMap.put(5, ip);
        return this;
    }

    public LogViewBuilder setDeviceInfo(String deviceInfo) {
        deviceInfoMap.put(6, deviceInfo);
        return this;
    }

    public LogViewBuilder setFactoryInfo(String factoryInfo) {
        deviceInfoMap.put(7, factoryInfo);
        return this;
    }

    public LogViewBuilder setStorageInfo(String storageInfo) {
        deviceInfoMap.put(8, storageInfo);
        return this;
    }

    public LogViewBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public LogViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public LogViewBuilder setQrTitle(String qrTitle) {
        this.qrTitle = qrTitle;
        return this;
    }

    public LogViewBuilder setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
        return this;
    }

    public LogViewBuilder setHasQr(boolean hasQr) {
        this.hasQr = hasQr;
        return this;
    }

    public LogViewBuilder setQrInfo(String qrInfo) {
        this.qrInfo = qrInfo;
        return this;
    }

    public LogViewBuilder setQrDrawable(Drawable qrDrawable) {
        this.qrDrawable = qrDrawable;
        return this;
    }

    /**
     * Copies into a new ArrayList, so later changes to the caller's list do not reach the view; a
     * null argument throws from the ArrayList constructor.
     */
    public LogViewBuilder setLogInfoVms(List<LogInfoVm> logInfoVms) {
        this.logInfoVms = new ArrayList<>(logInfoVms);
        return this;
    }
}
