package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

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
}
