/*
 * Describes one playable stream of a short video: a definition label, the byte size from
 * "video_size", and the URL from "play_url", all filled by Gson.
 */
package com.wellavex.provider.dal.net.http.entity.shortvideo.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShortVideoStream implements Serializable {

    public String definition;
    /**
     * Boxed Long so a missing "video_size" yields null instead of 0, which lets callers tell an
     * absent size from a zero size.
     */
    @SerializedName("video_size")
    public Long videoSize;
    @SerializedName("play_url")
    public String playUrl;

    public String getDefinition() {
        return definition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public Long getVideoSize() {
        return videoSize;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public String toString() {
        return "ShortVideoStream{" +
                "definition='" + definition + '\'' +
                ", videoSize=" + videoSize +
                ", playUrl='" + playUrl + '\'' +
                '}';
    }
}
