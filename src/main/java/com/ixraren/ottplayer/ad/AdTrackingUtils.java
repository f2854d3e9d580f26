/*
 * Keeps a one-time init flag for a tracking SDK and decides, by vendor marker substrings, whether
 * a monitor URL matches a click-tracking URL.
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.protocols.utils.LogUtils;

public final class AdTrackingUtils {

    public static boolean mmaInitialized;

    public static void initMmaSdk() {
        if (!mmaInitialized) {
            LogUtils.i("AD_HTTP:", "adslog: init mma sdk");
            mmaInitialized = true;
        }
    }

    /**
     * An empty click URL gives false and a null monitor URL gives true. A click URL with the first
     * marker matches a monitor URL holding either marker, one with the second marker matches only
     * that marker, and any other click URL gives false.
     */
    public static boolean isTrackingMatch(String monitorUrl, String clickUrl, boolean forceMaryAd) {
        if (TextUtils.isEmpty(clickUrl)) {
            return false;
        }

        if (monitorUrl == null) {
            return true;
        }
        LogUtils.i("AD_HTTP:", "adlog: clickTrackingUrl sdkMonitor:" + monitorUrl + "---"+ clickUrl);
        if (clickUrl.contains("admaster")) {
            if (monitorUrl.contains("admaster") || monitorUrl.contains("miaozhen")) {
                return true;
            }
        } else if (clickUrl.contains("miaozhen")) {
            if (monitorUrl.contains("miaozhen")) {
                return true;
            }
        }
        return false;
    }
}
