/*
 * Wraps a JSON response holding a list of launch ads and the response's current time.
 */
package com.tv.wellavex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LaunchAdsData {
    @SerializedName("item")
    public List<LaunchAds> launchAdsList;
    @SerializedName("nowtime")
    public long currentTime;
}
