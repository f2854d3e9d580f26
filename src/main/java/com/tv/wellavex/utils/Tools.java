package com.tv.wellavex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tv.wellavex.TV_application;

/** Small helpers of the search portal's screens. */
public class Tools {
    private static final String PREFS = "tools";
    private static final String LOCAL_CHANNEL_URL = "local_channel_url";
    /** Short names of the search categories, by topId (0 = all). */
    private static final String[] CATEGORY_TAGS = {"全部", "电影", "电视剧", "动漫", "综艺", "纪录片", "少儿"};

    /** The version code of this app, sent with the portal's requests. */
    public static int getClientVersionCode() {
        Context context = TV_application.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The channel list URL of the region the user picked, or "" before any pick. */
    public static String getLocalChannelUrl(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LOCAL_CHANNEL_URL, "");
    }

    public static void setLocalChannelUrl(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(LOCAL_CHANNEL_URL, url).apply();
    }

    /** The short category name of a result (its topId), or "" for an unknown one. */
    public static String getButton_tag(int topId) {
        return topId >= 0 && topId < CATEGORY_TAGS.length ? CATEGORY_TAGS[topId] : "";
    }
}
