package com.tv.wellavex.utils.dataUtil;

import android.content.Context;
import android.content.SharedPreferences;

/** The older screens' settings: values kept by key in the app's "SaveSet" preferences. */
public class SaveSet {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SaveSet", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Keeps a value under an SpUtil key (the old channel list's chosen area). */
    public static void save(SpUtil.SpKey key, String value) {
        SpUtil.putString(key, value);
    }
}
