package unnamed;

import android.app.Activity;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

import app.download.dialog.DownloadDialog;
import app.util.AppLauncher;
import app.util.PlayUtils;

/**
 * Opens a player app at a video (written from HotShowingActivity): an installed app is started at
 * the video, any other is offered for download, and the listener hears its install.
 */
public final class PlayerLauncher {

    private PlayerLauncher() {
    }

    public static void launch(boolean installed, Activity activity, AppBaseEntity app, String type, String uuid, String aid,
                              DownloadDialog.PackageListener listener) {
        if (installed && AppLauncher.launchThirdPartyApp(activity, app.getPackname(), uuid, aid, app.getApptitle(), null, false, parseType(type))) {
            return;
        }
        new DownloadDialog(activity, PlayUtils.toDownloadEntry(app), app.getApptitle(), null, listener).show();
    }

    static int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
