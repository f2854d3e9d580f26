package app.install3;

import android.content.Context;

import app.packageinfo.PackageUtils;

/**
 * Package checks for the download and recommend views.
 */
public class PackageUtil2 {

    /**
     * True while the app is not installed, so it still has to be downloaded; false once any version
     * of it is installed and it can be opened.
     */
    public static boolean isOutdatedApp(Context context, String packageName) {
        return !PackageUtils.isInstalled(context, packageName);
    }
}
