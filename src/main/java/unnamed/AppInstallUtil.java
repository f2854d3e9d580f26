package unnamed;

import android.content.Context;

/** PackageUtil2 under the name the live channel tile uses. */
public class AppInstallUtil extends app.install3.PackageUtil2 {

    /** True while the package isn't installed, so it has to be downloaded first. */
    public static boolean needsDownload(Context context, String packageName) {
        return isOutdatedApp(context, packageName);
    }
}
