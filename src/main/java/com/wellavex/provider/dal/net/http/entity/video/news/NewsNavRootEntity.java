/*
 * Top-level payload for news navigation. Gson puts the JSON "vodlist" array into menuList as
 * NewsMenuEntity objects and the "bg" string into bgUrl. Either field stays null when its key is
 * missing.
 */
package com.wellavex.provider.dal.net.http.entity.video.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsNavRootEntity implements Serializable {
    /**
     * The Java name differs from the JSON key, so this annotation alone links them.
     */
    @SerializedName("vodlist")
    public List<NewsMenuEntity>    menuList;
    @SerializedName("bg")
    public String                  bgUrl;


    public String getBgUrl() {
        return bgUrl;
    }

    public List<NewsMenuEntity> getMenuList() {
        return menuList;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setMenuList(List<NewsMenuEntity> menuList) {
        this.menuList = menuList;
    }

    @Override
    public String toString() {
        return "NewsNavRootEntity{" +
                "menuList=" + menuList +
                ", bgUrl='" + bgUrl + '\'' +
                '}';
    }
}
