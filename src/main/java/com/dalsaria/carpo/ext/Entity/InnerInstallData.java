/*
 * Describes one pending install or uninstall of an app: name, version name, APK path, version
 * code, creation time, a wait of 500 and the request type. createInstallData fills the object it
 * is called on from an APK file's archive metadata. createUnInstallData fills it from an installed
 * package's metadata, and both hand back that same object. equals matches entries by package name,
 * and also by version code for installs. compareTo ranks no entry before another.
 */
package com.dalsaria.carpo.ext.Entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.packageinfo.PackageUtils;

import java.io.Serializable;
import java.util.Objects;

public class InnerInstallData implements Serializable, Comparable<InnerInstallData>{
    public String apkName;
    public String apkVersion;
    public String apkPath;
    /**
     * Stays null when no package metadata was found.
     */
    public Integer apkCode;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, set at creation.
     */
    public Long createTime;
    public int waitTime;
    public InnerInstallType installType;

    public enum InnerInstallType{
        install,
        uninstall,
    }


    /**
     * Sets path, time, wait and type before reading the archive, so on a null return those fields
     * are already changed on this object. Name, version and code keep their earlier values in that
     * case.
     */
    @Nullable
    public InnerInstallData createInstallData(Context context, String apkPath) {
        this.apkPath = apkPath;
        this.createTime  = System.currentTimeMillis();
        this.waitTime = 500;
        this.installType = InnerInstallType.install;
        PackageInfo packageInfo = PackageUtils.getArchiveInfo(context, apkPath);
        if (packageInfo == null) {
            return null;
        }
        apkName = packageInfo.packageName;
        apkVersion = packageInfo.versionName;
        apkCode = packageInfo.versionCode;
        return this;
    }


    /**
     * Always returns this. When the package is not found, only a log line is written, and apkCode
     * and apkVersion keep their earlier values, which are null on a fresh object.
     */
    @NonNull
    public InnerInstallData createUnInstallData(Context context, String apkName) {
        this.apkName = apkName;
        this.createTime  = System.currentTimeMillis();
        this.waitTime = 500;
        this.installType = InnerInstallType.uninstall;
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, apkName);
        if (packageInfo != null) {
            apkCode = packageInfo.versionCode;
            apkVersion = packageInfo.versionName;
        } else{
            Log.d("yl",   InnerInstallData.class.getName() + "-----------------拿不到信息的apk: " + apkName);
        }
        return this;
    }




    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public Integer getApkCode() {
        return apkCode;
    }

    public void setApkCode(Integer apkCode) {
        this.apkCode = apkCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public InnerInstallType getInstallType() {
        return installType;
    }

    public void setInstallType(InnerInstallType installType) {
        this.installType = installType;
    }

    @Override
    public String toString() {
        return "InnerInstallData{" +
                "apkName='" + apkName + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", apkPath='" + apkPath + '\'' +
                ", apkCode=" + apkCode +
                ", createTime=" + createTime +
                ", waitTime=" + waitTime +
                ", installType=" + installType +
                '}';
    }

    /**
     * Installs match on apkName and apkCode, using Objects.equals so two null codes match.
     * Uninstalls match on apkName only. Only this object's installType picks the rule, so a null
     * type gives false even against itself, and this object's apkName must be non-null.
     */
    @Override
    public boolean equals(@NonNull Object obj) {
        if (obj instanceof InnerInstallData) {
            InnerInstallData innerInstallData = (InnerInstallData) obj;
            if (installType == InnerInstallType.install) {
                return this.apkName.equals(((InnerInstallData) obj).apkName) && Objects.equals(this.apkCode, innerInstallData.apkCode);
            } else if (installType == InnerInstallType.uninstall) {
                return this.apkName.equals(((InnerInstallData) obj).apkName);
            }
        }
        return false;
    }

    @Override
    public int compareTo(@NonNull InnerInstallData o) {
        return 0;
    }
}
