/*
 * Holds the short-video navigation response: a list of menu entries and a background image URL,
 * both filled by Gson from the JSON keys "vodlist" and "bg".
 */
package com.wellavex.provider.dal.net.http.entity.shortvideo.nav;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频菜单导航
 */
public class ShortVideoNavRoot implements Serializable {
    /**
     * Stays null rather than empty when "vodlist" is missing from the payload, so callers should
     * check for null before iterating.
     */
    @SerializedName("vodlist")
    public List<ShortVideoMenuEntity> menuList;
    @SerializedName("bg")
    public String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }

    public List<ShortVideoMenuEntity> getMenuList() {
        return menuList;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setMenuList(List<ShortVideoMenuEntity> menuList) {
        this.menuList = menuList;
    }

    @Override
    public String toString() {
        return "ShortVideoNavRoot{" +
                "bgUrl='" + bgUrl + '\'' +
                ", menuList=" + menuList +
                '}';
    }
}
