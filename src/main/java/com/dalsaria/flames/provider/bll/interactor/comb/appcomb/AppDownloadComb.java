/*
 * Works out the status shown for one app, as an EmAppStatusType plus an optional text. The inputs
 * are the install state queried once at construction, the installing, waiting and uninstalling
 * flags, and the attached DownloadEntry. The constructor and the setters for the entry and the
 * install flags each call callAppStatusChanged. That method checks the flags first and only
 * otherwise looks at the download entry. getAppStatusStr prefers the per-instance text, such as a
 * progress string, over the enum's own text.
 */
package com.dalsaria.flames.provider.bll.interactor.comb.appcomb;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.dal.util.AppStatusQuery;

import java.io.Serializable;

public class AppDownloadComb implements Serializable {
    private String packageName;
    private int appCode;

    /**
     * Queried only in the constructor; assigning this public field directly does not recompute
     * emAppStatusType until another setter triggers callAppStatusChanged.
     */
    public AppStatus appStatus = AppStatus.unknown;

    DownloadEntry appEntity;

    /**
     * Writing these package-private flags directly skips the recompute; setInstalling and
     * setInstallWaiting do it, while isUninstalling has no setter here.
     */
    boolean isInstalling; // 是否正在安装
    private boolean isInstallWaiting; // 是否正在等待安装
    boolean isUninstalling; // 是否正在卸载

    /**
     * Stays IDEL when appStatus is unknown, or when no flag is set and no entry is attached.
     */
    EmAppStatusType emAppStatusType = EmAppStatusType.IDEL;

    /**
     * Transient, so after deserialization it is null and getAppStatusStr falls back to the enum
     * text.
     */
    private transient String statusText; // 本实例的状态文本

    public enum AppStatus {
        notInstalled, update, installed, unknown
    }

    /**
     * appStatus is set before the recompute because callAppStatusChanged branches on it; appEntity
     * is still null here, so an app that is not installed, with no flags set, keeps IDEL.
     */
    public AppDownloadComb(String packageName, int appCode) {
        appStatus = AppStatusQuery.getAppStatus(packageName, appCode);
        this.packageName = packageName;
        this.appCode = appCode;

        callAppStatusChanged();
    }

    public DownloadEntry getAppEntity() {
        return appEntity;
    }

    public void setAppEntity(DownloadEntry appEntity) {
        this.appEntity = appEntity;
        callAppStatusChanged();
    }

    public void setInstalling(boolean installing) {
        isInstalling = installing;
        callAppStatusChanged();
    }

    public void setInstallWaiting(boolean installWaiting) {
        isInstallWaiting = installWaiting;
        callAppStatusChanged();
    }

    /**
     * Clearing the text stops an old progress string from showing under a new state.
     */
    public void setEmAppStatusType(EmAppStatusType emAppStatusType) {
        this.emAppStatusType = emAppStatusType;
        this.statusText = null;
    }

    public void setEmAppStatusType(EmAppStatusType emAppStatusType, String str) {
        this.emAppStatusType = emAppStatusType;
        // The text is kept on this instance, so other instances holding the same constant keep
        // their own text.
        this.statusText = str;
    }

    public String getAppStatusStr() {
        // Example: while downloading at progress 42.5 this returns "42.50%"; in other states it
        // returns the constant's text.
        return statusText != null ? statusText : emAppStatusType.text;
    }

    public EmAppStatusType getEmAppStatusType() {
        return emAppStatusType;
    }

    /**
     * The order of checks sets priority: installing beats waiting, waiting beats uninstalling, and
     * only when no flag is set does the download entry decide.
     */
    private void callAppStatusChanged() {
        switch (appStatus) {
            case installed :
                // An installed app ignores the download entry and the install flags.
                if (isUninstalling) {
                    setEmAppStatusType(EmAppStatusType.UNINSTALLING);
                } else {
                    setEmAppStatusType(EmAppStatusType.INSTALLED_RUN);
                }
                break;

            case update:
                if (isInstalling) {
                    setEmAppStatusType(EmAppStatusType.INSTALLING);
                } else if (isInstallWaiting) {
                    setEmAppStatusType(EmAppStatusType.INSTALL_WAITING);
                } else if (isUninstalling) {
                    setEmAppStatusType(EmAppStatusType.UNINSTALLING);
                } else {
                    callAppDownloadStatus(appEntity);
                }
                break;

            case notInstalled:
                if (isInstalling) {
                    setEmAppStatusType(EmAppStatusType.INSTALLING);
                } else if (isInstallWaiting) {
                    setEmAppStatusType(EmAppStatusType.INSTALL_WAITING);
                } else {
                    callAppDownloadStatus(appEntity);
                }
                break;

            default:
                break;
        }
    }

    /**
     * A null entry leaves the current state and text unchanged.
     */
    private void callAppDownloadStatus(DownloadEntry appEntity) {
        if (appEntity != null) {
            switch (appEntity.status) {
                case start:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_START);
                    break;

                case idle:
                    // An idle entry for an app that has an update shows the update state rather
                    // than a plain idle download.
                    if (appStatus == AppStatus.update) {
                        setEmAppStatusType(EmAppStatusType.INSTALLED_UPDATE);
                    } else {
                        setEmAppStatusType(EmAppStatusType.DOWNLOAD_IDEL);
                    }
                    break;

                case waiting:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_WAITING);
                    break;

                case connecting:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_CONNECTING);
                    break;

                case downloading:
                    // The pattern "%.2f%s" gets the progress and a literal "%": 37.456 becomes
                    // "37.46%". String.format uses the default locale, so some locales print a
                    // comma as the decimal separator.
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_DOWNLOADING, String.format(downloadProgressFormat(), appEntity.progress, "%"));
                    break;

                case paused:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_PAUSED);
                    break;

                case pauseding:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_PAUSING);
                    break;

                case resumed:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_RESUMED);
                    break;

                case cancelled:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_CANCELLED);
                    break;

                case completed:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);
                    break;

                case error:
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_ERROR);
                    break;

                default:
                    setEmAppStatusType(EmAppStatusType.UNKNOW);
                    break;
            }
        }

    }

    public String downloadProgressFormat() {
        return "%.2f%s";
    }

    public int getDownloadProgress() {
        // The cast truncates, so 99.9 gives 99; with no entry the result is 0.
        return appEntity == null ? 0: (int) appEntity.progress;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    @Override
    public String toString() {
        return "AppDownloadComb{" +
                "appEntity=" + appEntity +
                ", emAppStatusType=" + emAppStatusType +
                '}';
    }
}
