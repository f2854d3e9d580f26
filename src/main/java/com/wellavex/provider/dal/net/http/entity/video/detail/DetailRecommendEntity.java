package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DetailRecommendEntity implements Serializable {

    public boolean left;
    public int recommendIndex;
    public boolean right;
    // The recommended video, as the type-0 detail page shows it.
    public String id;
    public String title;
    public String img;
    public String tag;
    public String play_source;
    public String epupdnm;
    public String fullscreen;
    public int is_aqyplayer;

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }

    public int getRecommendIndex() {
        return recommendIndex;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTag() {
        return tag;
    }

    public String getPlay_source() {
        return play_source;
    }

    public String getEpupdnm() {
        return epupdnm;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public String getFullscreen(String defaultValue) {
        return fullscreen == null || fullscreen.isEmpty() ? defaultValue : fullscreen;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setRecommendIndex(int recommendIndex) {
        this.recommendIndex = recommendIndex;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
