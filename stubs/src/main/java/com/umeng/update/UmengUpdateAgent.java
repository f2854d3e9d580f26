/*
 * Stand-in for the Umeng update SDK, which no registry serves. Its update server can't be had, so
 * a check finds no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        Log.d("UmengUpdateAgent", "update only on wifi: " + onlyWifi);
    }

    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "no update server; no update");
    }
}
