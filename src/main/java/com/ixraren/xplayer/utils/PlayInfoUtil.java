package com.ixraren.xplayer.utils;

/** Play address fixes for particular sets. */
public class PlayInfoUtil {
    /** The address as the streaming SDK gave it: this build knows no Hisense-only form of it. */
    public static String dealwithTempUrlForHisense(String url) {
        return url;
    }
}
