package app.host.base.core.runtime.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.provider.ProviderApplication;

public final class AppInfoUtil {

    /**
     * "_" and the app's version code, so that keys carrying it start fresh in each version; empty
     * when the version can't be read.
     */
    public static String getVersionSuffix() {
        try {
            Context context = ProviderApplication.getInstance().getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return "_" + info.versionCode;
        } catch (Exception e) {
            return "";
        }
    }
}
