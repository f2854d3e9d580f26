/*
 * Holds a single background image URL read by Gson from the JSON key "bg".
 */
package com.wellavex.provider.dal.net.http.entity.splash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GlobalBackgroundEntity implements Serializable {
    @SerializedName("bg")
    public String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }
}
