/*
 * Reports which permission groups the app still lacks, and whether a permission request has never
 * been recorded in shared preferences.
 */
package app.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.TV_application;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtil {
    public static List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missing.add("STORAGE");
        }
        // PHONE_STATE is reported when phone state is not granted or when neither location
        // permission is granted; either fine or coarse location is enough.
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE) || (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            missing.add("PHONE_STATE");
        }
        return missing;
    }

    public static boolean shouldRequestPermission() {
        // A stored time of zero or less, including the default when nothing is saved, means a
        // request should be made.
        return SpUtil.getLong(SpUtil.SpKey.SP_KEY_REQUEST_PERMISSION_TIME, 0L) <= 0L;
    }

    public static boolean hasPermission(String perm) {
        // Below API 23 permissions are granted at install time, so every check passes.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(TV_application.getInstance(), perm) == PackageManager.PERMISSION_GRANTED;
    }
}
