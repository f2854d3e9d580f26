package com.dalsaria.update.download;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.update.model.UpdateInfo;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;

/** Starts the download of the new package, or of the app market, through the downloader. */
public final class DownloadPolicy {

    /** Returns false when there is nothing to fetch (no url in the answer). */
    public static boolean shouldStartDownload(Context context, UpdateInfo updateInfo, boolean isMarket) {
        String url = isMarket ? updateInfo.dbsc_downurl : updateInfo.apkUrl;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String id = (isMarket ? "update_market_" : "update_") + updateInfo.getId();
        DownloadEntry entry = new DownloadEntry(id, url, updateInfo.appName, updateInfo.getIconUrl(),
                null, 0, null, null, null);
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.deleteDownloadEntry(true, url, id);
        manager.add(entry);
        return true;
    }
}
