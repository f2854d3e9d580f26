/*
 * Holds a URL string, a name string and two int ids, with getters and setters and no checks.
 */
package com.melsanix.common.player.model;

public class VideoModel {
    public String videoUrl;

    public String voideBiteName;

    public int videoBiteId;

    /**
     * videoId is an int here, while other models in this package keep video_id as a String.
     */
    public int videoId;

    public int getVideoBiteId() {
        return videoBiteId;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoideBiteName() {
        return voideBiteName;
    }

    public void setVideoBiteId(int videoBiteId) {
        this.videoBiteId = videoBiteId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVoideBiteName(String voideBiteName) {
        this.voideBiteName = voideBiteName;
    }

    @Override
    public String toString() {
        // Both int ids are wrapped in single quotes like the strings, for example videoBiteId='2'.
        // The url and name print as null when unset.
        return "VideoModel{" +
                "videoUrl='" + videoUrl + '\'' +
                ", voideBiteName='" + voideBiteName + '\'' +
                ", videoBiteId='" + videoBiteId + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
