package com.melsanix.common.player.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The MelsaNix player's preferences; init() must run first.
 */
public class SPUtils {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("melsanix_sdk", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }
}
