/*
 * Holds switch values and extra text from a configuration, all as strings. The two check methods
 * lean opposite ways when a value is missing: isShowSvdAd is on unless it sees exactly "0", and
 * isShowWhellSurf is off unless it sees exactly "1".
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

public class ConfigEntity implements Serializable {

    public String svd_tail_ad_switch;

    /**
     * Any value other than exactly "0", including null, an empty string or "false", turns the ad
     * on.
     */
    public boolean isShowSvdAd() {
        return !"0".equals(svd_tail_ad_switch);
    }

    public String getSvd_tail_ad_switch() {
        return svd_tail_ad_switch;
    }

    public void setSvd_tail_ad_switch(String svd_tail_ad_switch) {
        this.svd_tail_ad_switch = svd_tail_ad_switch;
    }

    public String draw_icon;
    public String draw_pic;
    public String draw_switch;

    /**
     * Only exactly "1" turns this on; null, "true" or " 1" leave it off.
     */
    public boolean isShowWhellSurf() {
        return "1".equals(draw_switch);
    }

    public String getDraw_icon() {
        return draw_icon;
    }

    public String getDraw_pic() {
        return draw_pic;
    }

    public String getDraw_switch() {
        return draw_switch;
    }

    public void setDraw_icon(String draw_icon) {
        this.draw_icon = draw_icon;
    }

    public void setDraw_pic(String draw_pic) {
        this.draw_pic = draw_pic;
    }

    public void setDraw_switch(String draw_switch) {
        this.draw_switch = draw_switch;
    }

    public String hot_film_new_ico;

    public String getHot_film_new_ico() {
        return hot_film_new_ico;
    }

    public void setHot_film_new_ico(String hot_film_new_ico) {
        this.hot_film_new_ico = hot_film_new_ico;
    }

    public String about;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    @Override
    public String toString() {
        return "ConfigEntity{" +
                "svd_tail_ad_switch='" + svd_tail_ad_switch + '\'' +
                ", draw_switch='" + draw_switch + '\'' +
                ", draw_pic='" + draw_pic + '\'' +
                ", draw_icon='" + draw_icon + '\'' +
                ", hot_film_new_ico='" + hot_film_new_ico + '\'' +
                ", about='" + about + '\'' +
                '}';
    }
}
