package unnamed;

import android.view.View;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.tv.wellavex.ui.lucky.LuckyActivity;
import com.tv.wellavex.ui.lucky.vm.LuckyAppVM;

/**
 * The lucky-draw page's download watcher: each download change is kept on its app of the list
 * (its progress, for the items bound later) and handed to the item holders on screen.
 */
public class DownloadWatcher extends DataWatcher {

    public final LuckyActivity activity;

    public DownloadWatcher(LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyUpdate(DownloadEntry entry) {
        if (activity.adapter == null || entry == null) {
            return;
        }
        for (LuckyAppVM app : activity.adapter.apps) {
            if (app.getModel().getPackname().equals(entry.packName)) {
                app.downProgress = entry.currentLength;
                app.downTotal = entry.totalLength;
            }
        }
        for (int i = 0; i < activity.appList.getChildCount(); i++) {
            View child = activity.appList.getChildAt(i);
            ((LuckyActivity.AppAdapter.AppVH) activity.appList.getChildViewHolder(child)).onDownloadUpdate(entry);
        }
    }
}
