package app.util;

import com.tv.wellavex.BuildConfig;

/**
 * The storage paths (app.util.system.StoragePaths) with the app's own package name, the key that
 * signs requests to other hosts and whether the download directory is ready.
 */
public class StoragePaths extends app.util.system.StoragePaths {
    public static String packageName = BuildConfig.APPLICATION_ID;
    public static String signKey = "";
    public static boolean dirReady;
}
