package com.ixraren.protocols.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences file. */
public class PreferencesUtils {
    public static final String NAME = "ottplayer_prefs";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
