package com.tv.wellavex.bean;

/** One video of the boot recommendation popup (written from its callers: id, title, cover, score). */
public class BootRecommendedVideoData implements BaseBean {

    public String id;
    public String title;
    public String img;
    public String score;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getScore() {
        return score;
    }
}
