/*
 * Ties the other models together: one int plus lists of AdListModel, TrackInfoModel and
 * TrackVideoModel, where each TrackVideoModel holds its own VideoModel list. The setters store the
 * given lists without copying them.
 */
package com.melsanix.common.player.model;

import java.util.List;

public class VideoInfoRspModel {

    public int openHttpDns;

    public List<AdListModel> adList;

    public List<TrackInfoModel> trackInfoModel;

    public List<TrackVideoModel> videoInfoList;

    public List<AdListModel> getAdList() {
        return adList;
    }

    public int getOpenHttpDns() {
        return openHttpDns;
    }

    public List<TrackInfoModel> getTrackInfoModel() {
        return trackInfoModel;
    }

    public List<TrackVideoModel> getVideoInfoList() {
        return videoInfoList;
    }

    public void setAdList(List<AdListModel> adList) {
        this.adList = adList;
    }

    public void setOpenHttpDns(int openHttpDns) {
        this.openHttpDns = openHttpDns;
    }

    public void setTrackInfoModel(List<TrackInfoModel> trackInfoModel) {
        this.trackInfoModel = trackInfoModel;
    }

    public void setVideoInfoList(List<TrackVideoModel> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }

    @Override
    public String toString() {
        // The log label is SDKMediaModel, not the class name. Each list prints through its own
        // toString, which calls toString on every element, so the nested models appear in full.
        return "SDKMediaModel{" +
                "openHttpDns=" + openHttpDns +
                ", adList=" + adList +
                ", trackInfoModel=" + trackInfoModel +
                ", videoInfoList=" + videoInfoList +
                '}';
    }
}
