/*
 * Holds polling and upload settings that Gson reads from the JSON keys poll_time, max_count and
 * noreport, plus a device poll interval. The int getters swap a null field, which means the key
 * was absent, for a fixed default. The raw Integer fields still keep that null.
 */
package com.dalsaria.alps.tools.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WatchConfig implements Serializable {
    @SerializedName("poll_time")
    public Integer sleepTime;
    @SerializedName("max_count")
    public Integer maxUpload;
    public Integer devicePollSleepTime;
    @SerializedName("noreport")
    public List<WatchFilter> filterList;

    public int getDevicePollSleepTime() {
        // A null field yields 15 * 60 = 900, the same default as getSleepTime.
        return devicePollSleepTime == null ? 15 * 60 : devicePollSleepTime;
    }

    public List<WatchFilter> getFilterList() {
        return filterList;
    }

    public int getMaxUpload() {
        // A null field, for example when max_count is missing from the JSON, yields 20.
        return null == maxUpload ? 20 : maxUpload;
    }

    public int getSleepTime() {
        return null == sleepTime ? 15 * 60 : sleepTime;
    }

    public void setDevicePollSleepTime(Integer devicePollSleepTime) {
        this.devicePollSleepTime = devicePollSleepTime;
    }

    public void setFilterList(List<WatchFilter> filterList) {
        this.filterList = filterList;
    }

    public void setMaxUpload(Integer maxUpload) {
        this.maxUpload = maxUpload;
    }

    public void setSleepTime(Integer sleepTime) {
        this.sleepTime = sleepTime;
    }

    @Override
    public String toString() {
        super.toString();

        return "WatchConfig{" +
                "sleepTime=" + sleepTime +
                ", maxUpload=" + maxUpload +
                ", devicePollSleepTime=" + devicePollSleepTime +
                ", filterList=" + filterList +
                '}';


    }
}
