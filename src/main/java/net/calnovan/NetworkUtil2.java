package net.calnovan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.cache.CacheConfig;

public class NetworkUtil2 {
    /**
     * context must be non-null. A missing ConnectivityManager is reported as no network instead of
     * throwing.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // This only checks that an active network is available - it doesn't
        // verify access to the wider Internet.
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Same test on the application that the request layer runs in.
     */
    public static boolean isNetworkConnected() {
        return CacheConfig.getInstance().isNetworkAvailable();
    }

    // The same test under the names part of the app calls.

    public static boolean isConnected() {
        return isNetworkConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }
}
