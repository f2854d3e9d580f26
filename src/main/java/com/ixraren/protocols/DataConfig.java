package com.ixraren.protocols;

/** The SDK's process-wide switches, read by the URL templates, the data layer and the players. */
public class DataConfig {
    public enum IpStrategy {
        NORMAL, THIRD_NC
    }

    public enum FtPriorityMode {
        PREFERENCE_FIRST, FIT_TOP, FIT_LOW, SPECIFY
    }

    public static boolean cibn_api;
    public static IpStrategy thirdIpStrategy = IpStrategy.NORMAL;
    public static FtPriorityMode ftPriorityMode = FtPriorityMode.PREFERENCE_FIRST;
    public static int defaultFt;
    public static int engRetryCount;
    public static boolean epg_carousel_api;
    public static boolean sn_carousel_api;
    public static boolean detail_api_epg;
    public static String ottepg_detail_version = "";
    public static boolean errorStatistics;
    public static boolean suNStatistics;
    public static boolean vod_history_enable;
    public static boolean h265_enabled;
    public static boolean MEDIA_PLAYER_SCALE;
    public static boolean X_PLAYER_SS;
}
