package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK, whose update server can't be had: it keeps the Wi-Fi-only
 * setting and, asked to check, finds no update.
 */
public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
    }
}
