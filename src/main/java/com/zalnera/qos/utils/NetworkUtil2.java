/*
 * Reads the active network from ConnectivityManager and reduces it to a raw type value, a short
 * string code, or a test for type 1. getActiveNetworkInfo is the only source; it returns null when
 * there is no active network, the service is missing or anything throws, and the other methods
 * treat that null as type -1.
 */
package com.zalnera.qos.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

public class NetworkUtil2 {
    public static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    /**
     * Built once at class load from the device's release string and build id.
     */
    public static String USER_AGENT = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; Build/" + Build.ID + ")";

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                LogUtil2.log("couldn't get connectivity manager");
                return null;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo;
            }
            return null;
        } catch (Exception e) {
            // Failures are logged through LogUtil2, not thrown, so callers only ever see null.
            LogUtil2.log(e.toString(), e);
            return null;
        }
    }

    public static int getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.getType();
        }
        // No active network is reported as -1.
        return -1;
    }

    public static String getNetworkName(Context context) {
        int networkType = getNetworkType(context);
        // Type 1 maps to "0", 0 to "1" and 9 to "2"; any other type, including -1 for no network,
        // maps to "-1".
        return networkType == 1 ? "0" : networkType == 0 ? "1" : networkType == 9 ? "2" : "-1";
    }

    public static boolean isWifi(Context context) {
        // Type 1 is ConnectivityManager.TYPE_WIFI; no network gives false.
        return 1 == getNetworkType(context);
    }
}
