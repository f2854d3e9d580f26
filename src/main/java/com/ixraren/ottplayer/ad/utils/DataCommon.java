package com.ixraren.ottplayer.ad.utils;

/**
 * The ad service's addresses. The host is the ad host that BipReport names; HttpUtils points it
 * at the host in the "wellavex.server" setting when one is set.
 */
public class DataCommon {
    public static final String VAST_AD_INFO_BASE_URL = "http://ads.data.ott.example/vast";
    public static final String URL_AD_CACHE_STRATEGY = "http://ads.data.ott.example/vast/cache";
    public static final String MID_STRATEGY_URL = "http://ads.data.ott.example/vast/midstrategy";
}
