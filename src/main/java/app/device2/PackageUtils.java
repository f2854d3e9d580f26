/*
 * Checks whether a package is installed by asking the package manager, treating a null name or any
 * lookup failure as not installed.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String pkg) {
        if (pkg == null) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception ignored) {
        }

        return (packageInfo != null);
    }
}
