package com.wellavex.provider.dal.net.http.entity.play;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PlayDetailItemHead extends PlayDetailFeedItem {

    public int epupdnum;
    public JumpConfig jumpConfig;
    public String playInfo;
    public int showType;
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

    public int getEpupdnum() {
        return epupdnum;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public int getShowType() {
        return showType;
    }

    public int getVip() {
        return vip;
    }
}
