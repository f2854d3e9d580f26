package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;

/**
 * A comment the player may send.
 */
public class ZenithOnlineSelfComment {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
