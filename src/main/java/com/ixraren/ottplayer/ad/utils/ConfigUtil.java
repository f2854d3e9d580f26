package com.ixraren.ottplayer.ad.utils;

import android.content.Context;

import com.ixraren.protocols.utils.PreferencesUtils;

/** When an ad was last watched at a position (epoch seconds), kept in the SDK's preferences. */
public class ConfigUtil {

    public static long getLastAdWatchTime(Context context, String key) {
        return PreferencesUtils.getPreferences(context).getLong(key, 0);
    }

    public static void putLastAdWatchTime(Context context, String key, long time) {
        PreferencesUtils.getEditor(context).putLong(key, time).apply();
    }
}
