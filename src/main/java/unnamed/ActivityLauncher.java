package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;

import app.download.dialog.DownloadDialog;
import app.install3.PackageUtil2;
import app.util.PlayUtils;

/** Starts the old live-TV screens and the apps that play a station (the old channel list's tiles). */
public class ActivityLauncher {

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /** A shopping station: the shopping screen on the channel id of the category's list at url. */
    public static void playVideo(Context context, String catid, String id, String url) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("channId", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A station played by another app: opens the app when it is installed, else offers to download
     * it. The station's catid and catname are not handed on.
     */
    public static void openApp(Context context, HomeAppEntity app, String catid, String catname) {
        if (app == null) {
            return;
        }
        if (!PackageUtil2.isOutdatedApp(context, app.getPackname())) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackname());
            if (intent != null) {
                context.startActivity(intent);
                return;
            }
        }
        new DownloadDialog(context, PlayUtils.toDownloadEntry(app), app.getApptitle()).show();
    }
}
