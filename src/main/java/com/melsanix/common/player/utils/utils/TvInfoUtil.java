package com.melsanix.common.player.utils.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the play service is told about the TV.
 */
public class TvInfoUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroid_Id(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
