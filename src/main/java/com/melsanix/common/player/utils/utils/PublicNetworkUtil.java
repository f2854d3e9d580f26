package com.melsanix.common.player.utils.utils;

import android.content.Context;
import android.text.TextUtils;

import com.melsanix.common.BuildConfig;

/**
 * Base URLs of the MelsaNix servers: the build's hosts (the debug ones while isDebug), each one
 * replaced by the URL that the channel config hands out (ServiceURL, WaterMarkerURL, RecorderURL).
 */
public class PublicNetworkUtil {

    public static boolean isDebug = false;

    public static String ServiceURL;
    public static String WaterMarkerURL;
    public static String RecorderURL;

    /**
     * The channel config is asked of the partner host first and of the API host when that failed.
     */
    public static String getConfigHead(boolean isBesTvFail) {
        if (isDebug) {
            return isBesTvFail ? BuildConfig.DEBUG_API_URL : BuildConfig.DEBUG_BESTV_URL;
        }
        return isBesTvFail ? BuildConfig.API_URL : BuildConfig.BESTV_URL;
    }

    public static String getNetWorkHead() {
        if (!TextUtils.isEmpty(ServiceURL)) {
            return ServiceURL;
        }
        return isDebug ? BuildConfig.DEBUG_API_URL : BuildConfig.API_URL;
    }

    public static String getBestvWorkHead(Context context) {
        return isDebug ? BuildConfig.DEBUG_BESTV_URL : BuildConfig.BESTV_URL;
    }

    public static String getRecorderHead() {
        if (!TextUtils.isEmpty(RecorderURL)) {
            return RecorderURL;
        }
        return isDebug ? BuildConfig.DEBUG_API_URL : BuildConfig.RECORDER_URL;
    }

    public static String getWaterMakerHead() {
        if (!TextUtils.isEmpty(WaterMarkerURL)) {
            return WaterMarkerURL;
        }
        return isDebug ? BuildConfig.DEBUG_WATER_MARK_API_URL : BuildConfig.WATER_MARK_API_URL;
    }
}
