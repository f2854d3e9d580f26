package com.tv.wellavex.bean;

import com.b.a.a.c;

import java.util.List;

public class LaunchAdsData {
    @c(a="item")
    public List<LaunchAds> launchAdsList;
    /**
     * A long, the same type as startTime and endTime in each LaunchAds.
     */
    @c(a="nowtime")
    public long currentTime;
}
