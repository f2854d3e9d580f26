package lib.tv.app.util.install;

import android.app.Activity;
import android.content.Intent;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

import app.download.dialog.DownloadDialog;
import app.router.JumpHelper;
import app.util.PlayUtils;

/**
 * Opens the app of a home row item: an installed app is started (through the item's jump config
 * when it has one), any other is offered for download, and the listener hears its install.
 */
public final class AppInstallLauncher {

    private AppInstallLauncher() {
    }

    public static void launchHomeItem(boolean installed, Activity activity, HomeItemEntity item,
                                      DownloadDialog.PackageListener listener) {
        HomeAppEntity app = item.getApp();
        if (installed) {
            if (item.getJumpConfig() != null && JumpHelper.jump(activity, item.getJumpConfig())) {
                return;
            }
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(app.getPackname());
            if (intent != null) {
                activity.startActivity(intent);
                return;
            }
        }
        new DownloadDialog(activity, PlayUtils.toDownloadEntry(app), app.getApptitle(), item.getJumpConfig(), listener).show();
    }
}
