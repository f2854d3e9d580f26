/*
 * Holds one app's version codes, install status, size, update-ignore flag and usage time, with
 * each persisted field marked @Column. The getters swap null values for fixed defaults: -1 for
 * version codes, STATUS_UNKNOWN for status, false for the ignore flag and 0 for usage time, so
 * callers can compare plain values. setStatus works out status from the local and server codes
 * through those getters, so set both codes before calling it.
 */
package com.wellavex.provider.dal.db.model;

import app.annotation.Column;

import java.io.Serializable;

public class App implements Serializable {

    @Column
    public Integer localVersionCode;
    @Column
    public Integer serverVersionCode;
    @Column
    public Integer latestVersionCode;
    @Column
    public Integer status;
    @Column
    public String packageName;
    @Column
    public String updateTime;
    @Column
    public Long size;
    @Column
    public Boolean isIgnoreUpdate;
    @Column
    public Long usedTime;

    /**
     * Stands in for any version code that is null, so a missing code sorts below every
     * non-negative code.
     */
    public static final int DEFAULT_CODE = -1;
    public static final int STATUS_INSTALLED = 0;// 以安装
    public static final int STATUS_UPDATE = 1; // 需要更新
    public static final int STATUS_UNINSTALLED = 2;// 卸载
    public static final int STATUS_UNKNOWN = 3;

    public Integer getLatestVersionCode() {
        return latestVersionCode == null ? DEFAULT_CODE : latestVersionCode;
    }

    public Integer getLocalVersionCode() {
        return localVersionCode == null ? DEFAULT_CODE : localVersionCode;
    }

    public static int getStatusInstalled() {
        return STATUS_INSTALLED;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getServerVersionCode() {
        return serverVersionCode == null ? DEFAULT_CODE : serverVersionCode;
    }

    public Long getSize() {
        return size;
    }

    /**
     * A record whose status was never set reads as STATUS_UNKNOWN (3), not as installed.
     */
    public Integer getStatus() {
        return status == null ? STATUS_UNKNOWN : status;
    }

    /**
     * Reads a null flag as false, so only an explicit true ignores updates.
     */
    public Boolean getUpdateIgnore() {
        return isIgnoreUpdate != null && isIgnoreUpdate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getUsedTime() {
        return usedTime == null ? 0 : usedTime;
    }

    public void setIgnore(Boolean ignoreUpdate) {
        isIgnoreUpdate = ignoreUpdate;
    }

    public void setLatestVersionCode(Integer latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setLocalVersionCode(Integer localVersionCode) {
        this.localVersionCode = localVersionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setServerVersionCode(Integer serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * Not installed always gives STATUS_UNINSTALLED. When installed, local 5 against server 7
     * gives STATUS_UPDATE and turns a still-null ignore flag into false. Local 7 against server 7
     * gives STATUS_INSTALLED. With both codes null, -1 >= -1 also gives STATUS_INSTALLED, while a
     * null local code against server 3 compares -1 < 3 and gives STATUS_UPDATE.
     */
    public void setStatus(boolean isInstall) {
        if (isInstall && getLocalVersionCode() < getServerVersionCode()) {
            status = STATUS_UPDATE;
            if (isIgnoreUpdate == null) {
                String msg = App.class.getName() + "-------setStatus------" + getPackageName();
                setIgnore(false);
            }
        } else if (isInstall && getLocalVersionCode() >= getServerVersionCode()) {
            status = STATUS_INSTALLED;
        } else if (!isInstall) {
            status = STATUS_UNINSTALLED;
        }
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsedTime(Long usedTime) {
        this.usedTime = usedTime;
    }

    @Override
    public String toString() {
        return "App{" +
                "localVersionCode=" + localVersionCode +
                ", serverVersionCode=" + serverVersionCode +
                ", latestVersionCode=" + latestVersionCode +
                ", status=" + status +
                ", packageName='" + packageName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", size=" + size +
                ", isIgnoreUpdate=" + isIgnoreUpdate +
                ", usedTime=" + usedTime +
                '}';
    }
}
