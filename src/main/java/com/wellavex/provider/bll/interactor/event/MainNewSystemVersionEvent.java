/*
 * Event reporting whether a newer system version exists, optionally with its version code; every
 * field has a setter, so a receiver may see values that changed after construction.
 */
package com.wellavex.provider.bll.interactor.event;

import java.io.Serializable;

/**
 * Description: MainNewSystemVersionEvent 获取最新系统版本结果响应事件
 */

public class MainNewSystemVersionEvent implements Serializable {
    public String versionCode = "";
    public boolean hasNewVersion = false;

    /**
     * Leaves versionCode at its initial value, for results that carry only the yes/no answer.
     */
    public MainNewSystemVersionEvent(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public MainNewSystemVersionEvent(boolean hasNewVersion, String versionCode) {
        this.hasNewVersion = hasNewVersion;
        this.versionCode = versionCode;
    }
}
