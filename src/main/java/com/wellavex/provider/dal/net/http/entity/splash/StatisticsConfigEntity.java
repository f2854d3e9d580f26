/*
 * Holds the two statistics reporting intervals as raw strings bound by field name, so any numeric
 * conversion, and handling of null or malformed values, is left to the caller.
 */
package com.wellavex.provider.dal.net.http.entity.splash;

import java.io.Serializable;

public class StatisticsConfigEntity implements Serializable {
    /**
     * 播放时长统计间隔
     */
    public String playIntervalTime;
    /**
     * 播放初始化统计间隔
     */
    public String initIntervalTime;

    /**
     * Returns the string unchanged, or null when the payload omitted initIntervalTime.
     */
    public String getInitIntervalTime() {
        return initIntervalTime;
    }

    public String getPlayIntervalTime() {
        return playIntervalTime;
    }

    public void setInitIntervalTime(String initIntervalTime) {
        this.initIntervalTime = initIntervalTime;
    }

    public void setPlayIntervalTime(String playIntervalTime) {
        this.playIntervalTime = playIntervalTime;
    }
}
