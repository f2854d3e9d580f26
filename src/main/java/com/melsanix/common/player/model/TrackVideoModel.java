/*
 * Groups a list of VideoModel entries under one int languageType, with getters and setters for
 * both.
 */
package com.melsanix.common.player.model;

import java.util.List;

public class TrackVideoModel {

    public int languageType;

    public List<VideoModel> playInfoList;

    public int getLanguageType() {
        return languageType;
    }

    public List<VideoModel> getPlayInfoList() {
        return playInfoList;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    /**
     * Stores the given list itself and not a copy, so later changes to that list show through
     * getPlayInfoList.
     */
    public void setPlayInfoList(List<VideoModel> playInfoList) {
        this.playInfoList = playInfoList;
    }

    @Override
    public String toString() {
        return "TrackVideoModel{" +
                "languageType='" + languageType + '\'' +
                ", playInfoList=" + playInfoList +
                '}';
    }
}
