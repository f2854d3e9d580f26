package com.mivaro.ottstatistics.tools;

/**
 * Constants of the statistics SDK. A record's "t" is the ordinal of its DataType, so the order of
 * the constants is part of the upload format.
 */
public class StatisticConstant {

    /**
     * The "viewtp" value of page, click and play records.
     */
    public static String sourceType = "ott";

    public enum DataType {
        PAGEIN,
        ONRESUME,
        ONPAUSE,
        CLICK,
        SERACH,
        EXPOSURE,
        CUSTOMEEVENT,
        PLAY,
        PLAYONLINE,
        APPSTARTTIME,
        APPENDTIME
    }
}
