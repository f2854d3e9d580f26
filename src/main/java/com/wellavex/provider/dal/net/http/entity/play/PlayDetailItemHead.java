package com.wellavex.provider.dal.net.http.entity.play;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PlayDetailItemHead extends PlayDetailFeedItem {

    public int epupdnum;
    public JumpConfig jumpConfig;
    /** The jump of the episode to play first, as the server gives it. */
    public com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig playInfo;
    public String showType;
    public int vip;

    // The header's text and flags, as the detail pages read them.
    public int aid;
    public int cid;
    public String title;
    public String score;
    public String tags;
    public String hot;
    public String year;
    public String area;
    public String cat;
    public String director;
    public String act;
    public String desc;
    public String clarity;
    public int iscollect;
    public int isCoupon;
    public String img;
    /** The header's poster ad, when the title carries one. */
    public DetailAdvInfo detail;
    /** The text advert beside the header. */
    public AdverConfigInfo textAdvInfo;
    /** The licence lines the BesTV pages show, taken from the detail's base info. */
    public java.util.List<String> page_license;

    public java.util.List<String> getPage_license() {
        return page_license;
    }

    public int getEpupdnum() {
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
