package com.ixraren.ottplayer.ad.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/** The device ids and build facts of the ad requests. */
public class SystemUtil {

    /** The device id (ANDROID_ID). */
    public static String getDidValue(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id, else the MAC address. */
    public static String getDidOrMacValue(Context context) {
        String did = getDidValue(context);
        return TextUtils.isEmpty(did) ? NetworkUtils.getMacAddressPure(context) : did;
    }

    public static String getModelId() {
        return Build.ID;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getSystemVersion(Context context) {
        return Build.DISPLAY;
    }
}
