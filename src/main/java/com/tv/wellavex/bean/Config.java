/*
 * Holds configuration strings for a draw feature and a tail-of-video ad, and turns two of the
 * switches into booleans. Only the ad switch has a setter here.
 */
package com.tv.wellavex.bean;

public class Config {
    private String draw_icon;
    private String draw_pic;
    private String draw_switch;
    private String svd_tail_ad_switch;//是否显示视频播放完后展示的广告

    public Config() {

    }

    /**
     * Only the exact string "0" hides the ad. Null, empty or any other value, such as "2", returns
     * true.
     */
    public boolean isShowSvdAd() {
        if ("0".equals(svd_tail_ad_switch)) {
            return false;
        } else {
            return true;
        }
    }

    public String getSvd_tail_ad_switch() {
        return svd_tail_ad_switch;
    }

    public void setSvd_tail_ad_switch(String svd_tail_ad_switch) {
        this.svd_tail_ad_switch = svd_tail_ad_switch;
    }

    /**
     * The default runs the other way here: only the exact string "1" enables it, so null gives
     * false.
     */
    public boolean isShowWhellSurf() {
        return "1".equals(draw_switch);
    }

    public String getDraw_pic() {
        return draw_pic;
    }

    public String getDraw_icon() {
        return draw_icon;
    }
}
