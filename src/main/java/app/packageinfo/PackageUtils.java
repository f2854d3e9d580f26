/*
 * Static helpers that read package data through the Context's PackageManager, either from an
 * archive file at a path or from the list of installed packages. Every failure comes back as null,
 * or -1 for version codes, so callers test for those values and never catch exceptions. The
 * install checks are built on getApplicationInfo and getInstalledVersionCode, so a package counts
 * as installed only when its ApplicationInfo can be read.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

    public static PackageInfo getArchiveInfo(Context ctx, String path) {
        // A null context or an empty path is turned away before the PackageManager is asked for
        // anything.
        if (ctx == null || TextUtils.isEmpty(path))
            return null;

        PackageManager mPm = ctx.getPackageManager();
        if (mPm != null) {
            // The archive is parsed on each call with GET_ACTIVITIES, and the result is null when
            // the file cannot be read as a package.
            PackageInfo info = mPm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            return info;
        }
        return null;
    }

    public static String getArchivePackageName(Context ctx, String path) {
        if (ctx == null || TextUtils.isEmpty(path))
            return null;

        PackageManager mPm = ctx.getPackageManager();
        if (mPm != null) {
            PackageInfo info = mPm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return info.packageName;
            }
        }
        return null;
    }

    /**
     * -1 covers a null context, an empty path, a missing PackageManager and an unreadable archive
     * alike.
     */
    public static int getArchiveVersionCode(Context ctx, String path) {
        if (ctx == null || TextUtils.isEmpty(path))
            return -1;

        PackageManager mPm = ctx.getPackageManager();
        if (mPm != null) {
            PackageInfo info = mPm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return info.versionCode;
            }
        }
        return -1;
    }

    public static int getInstalledVersionCode(Context ctx, String pkg) {
        if (ctx == null || TextUtils.isEmpty(pkg))
            return -1;

        // getPackageInfo swallows lookup failures, so a package that isn't installed gives -1.
        PackageInfo info = getPackageInfo(ctx, pkg);
        if (info != null) {
            return info.versionCode;
        }

        return -1;
    }

    /**
     * Only the name is checked up front; a null ctx or a package that is not installed throws
     * inside the try, and the catch turns that into null.
     */
    public static ApplicationInfo getApplicationInfo(Context ctx, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(pkg, 0);
            return ai;
        } catch (Exception e) {
        }
        return null;
    }

    public static PackageInfo getPackageInfo(Context ctx, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }

        try {
            // GET_META_DATA also fills the package's metadata, and any lookup exception falls
            // through to the null return below.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
            return pi;
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isInstalled(Context ctx, String pkg) {
        return isInstalledWithVersion(ctx, pkg, -1);
    }

    // A negative version accepts any installed version.
    public static boolean isInstalledWithVersion(Context ctx, String pkg, int version) {
        // Installation is decided by getApplicationInfo, and the version is looked up only for a
        // non-negative version, which must match exactly: version 5 with 5 installed gives true,
        // with 6 installed false.
        boolean installed = getApplicationInfo(ctx, pkg) != null;
        return installed && (version < 0 || version == getInstalledVersionCode(ctx, pkg));
    }

    // The same checks under the names the app's views call.

    public static boolean isAppInstalled(Context ctx, String pkg) {
        return isInstalled(ctx, pkg);
    }

    public static boolean isPackageInstalled(Context ctx, String pkg) {
        return isInstalled(ctx, pkg);
    }

    /** Installed and not disabled. */
    public static boolean isPackageEnable(Context ctx, String pkg) {
        // An installed but disabled package gives false, and so does a missing one because ai is
        // then null.
        ApplicationInfo ai = getApplicationInfo(ctx, pkg);
        return ai != null && ai.enabled;
    }
}
