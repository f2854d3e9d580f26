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
