package com.tv.wellavex.bean;

import java.util.List;

/** The server's boot recommendations (URLs.BOOT_RECOMMENDED): the videos under "item". */
public class BootRecommendedData implements BaseBean {

    public List<BootRecommendedVideoData> item;

    public List<BootRecommendedVideoData> getItem() {
        return item;
    }
}
