package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tv.wellavex.TV_application;

/** Whether packages are installed. */
public final class AppInstallChecker {

    public static boolean areAllInstalled(Context context, String[] packages) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : packages) {
            try {
                pm.getPackageInfo(pkg.trim(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    /** The installed package's info (its version code), or null when it isn't installed. */
    public static PackageInfo getInstalledPackageInfo(String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            return TV_application.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
