package com.lanvezo.ott.sdk.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The BesTV SDK's preference helper, with the two members FeatureVersionCheck calls: string
 * values in the application's default preferences.
 */
public class uiutils {

    public static String getPreferenceKeyValue(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPreferenceKeyValue(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
