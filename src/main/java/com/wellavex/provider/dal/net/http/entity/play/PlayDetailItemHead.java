package com.wellavex.provider.dal.net.http.entity.play;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PlayDetailItemHead extends PlayDetailFeedItem {

    public String epupdnum;
    public JumpConfig jumpConfig;
    /** The jump of the episode to play first, as the server gives it. */
    public com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig playInfo;
    public String showType;
    public int vip;
    public String aid;
    public String title;
    public String img;
    public String desc;
    public String score;
    /** Actors and director, names separated by spaces. */
    public String act;
    public String director;
    public String year;
    public String area;
    public String cat;
    /** The definitions the video has, comma separated ("4k" among them marks a 4K video). */
    public String clarity;
    /** 1 while the user holds the video among the favourites. */
    public int iscollect;
    /** The picture advert under the header, and the text advert beside it. */
    public DetailAdvInfo detail;
    public AdverConfigInfo textAdvInfo;
    /** The licence lines the BesTV pages show, taken from the detail's base info. */
    public java.util.List<String> page_license;

    public java.util.List<String> getPage_license() {
        return page_license;
    }

    // The header's text and flags, as the detail pages read them.
    public int cid;
    public String tags;
    public String hot;
    public int isCoupon;

    public String getEpupdnum() {
        return epupdnum;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig getPlayInfo() {
        return playInfo;
    }

    public String getShowType() {
        return showType;
    }

    public int getVip() {
        return vip;
    }
}
