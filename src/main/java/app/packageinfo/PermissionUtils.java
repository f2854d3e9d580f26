package app.packageinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether this app holds a permission. A null context holds none.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
