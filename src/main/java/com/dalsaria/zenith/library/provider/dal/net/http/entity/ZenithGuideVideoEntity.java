package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The guide video played at start, and how long.
 */
public class ZenithGuideVideoEntity {
    private String videoUrl;
    private Long duration;

    public ZenithGuideVideoEntity(String videoUrl, Long duration) {
        this.videoUrl = videoUrl;
        this.duration = duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getDuration() {
        return duration;
    }
}
