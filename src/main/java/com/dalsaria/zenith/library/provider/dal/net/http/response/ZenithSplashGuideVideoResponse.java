package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /v1/boot/: the guide video played at start.
 */
public class ZenithSplashGuideVideoResponse extends ZenithBaseHttpResponse {
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("duration")
    private Long duration;

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
