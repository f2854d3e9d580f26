/*
 * Bundles account, app and video ids with an episode number and three numeric settings, all as
 * public fields with getters and setters and no checks.
 */
package com.melsanix.common.player.model;

public class SdkInitModel {
    public String account_id;

    public String app_id;

    public String video_id;

    public String episodeNo;

    /**
     * progress and resolution both start at -1 rather than 0, so an untouched instance reports -1
     * for each.
     */
    public int progress=-1;

    public int resolution=-1;

    /**
     * Defaults to 0, the value it keeps unless setTimeoutMillis is called.
     */
    public long timeoutMillis=0;

    public String getAccount_id() {
        return account_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public int getProgress() {
        return progress;
    }

    public int getResolution() {
        return resolution;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public String toString() {
        // Prints progress and timeoutMillis without quotes but leaves resolution out, so a
        // resolution set on the model does not show in this text.
        return "SdkInitModel{" +
                "account_id='" + account_id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", episodeNo='" + episodeNo + '\'' +
                ", progress=" + progress +
                ", timeoutMillis=" + timeoutMillis +
                '}';
    }
}
