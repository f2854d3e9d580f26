package com.tv.wellavex.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.dalsaria.net.http.HttpClient;
import com.tv.wellavex.R;
import com.tv.wellavex.api.URLs;

import app.install3.SystemInstaller;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Follows the download of DownLoadActivity: the bar shows its progress; a finished file is
 * handed to the installer and counted; a failed one is told, the button then closes the screen.
 */
final class DownloadObserver extends DataWatcher {
    private final DownLoadActivity activity;

    DownloadObserver(DownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyUpdate(DownloadEntry entry) {
        if (entry == null || activity.getDownloadEntry() == null
                || !entry.id.equals(activity.getDownloadEntry().id)) {
            return;
        }
        switch (entry.status) {
            case downloading:
                if (entry.totalLength > 0) {
                    activity.getProgressBar().setProgress((int) (entry.currentLength * 100f / entry.totalLength));
                }
                break;
            case completed:
                activity.getProgressBar().setProgress(100);
                File file = DownloadConfig.getConfig().getDownloadFile(entry.url, activity);
                SystemInstaller.install(file, entry.packName, false);
                if (!TextUtils.isEmpty(activity.getAppId())) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("type", "10");
                    params.put("appid", activity.getAppId());
                    HttpClient.request(8194, URLs.DOWNLOAD_APP_STATISTIC, params, null, null, null);
                }
                break;
            case error:
            case cancelled:
                // the service ends a failed download as cancelled (the screen's own cancel drops the
                // entry first): the screen says so, and its button (a download running) closes it
                ((TextView) activity.findViewById(R.id.downText)).setText(R.string.download_failed);
                ((Button) activity.findViewById(R.id.downButton)).setText(R.string.download_close);
                break;
            default:
                break;
        }
    }
}
