/*
 * Starts an APK download through DownloadManager2, taking the id, URL, two further URLs, MD5 and
 * length either from the nested dalvino bean or from the top-level UpdateInfo fields, as chosen by
 * isDalviNo. It returns true on every path that does not throw.
 */
package com.dalsaria.update.net;

import android.content.Context;

import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.update.bean.UpdateInfo;

import app.download2.DownloadManager2;

public class DownloadStarter {

    public static boolean startDownload(Context context, UpdateInfo updateInfo, boolean isDalviNo) {
        // Both branches build the same kind of DownloadEntry; only the source of the fields
        // differs, with dbsc_downurl or apk_url as the URL. A null dalvino throws when isDalviNo
        // is true.
        if (isDalviNo) { //应用市场
            UpdateInfo.DalvinoBean dalvino = updateInfo.dalvino;
            int contentLength = dalvino.content_length;
            DownloadEntry downloadEntity = new DownloadEntry(dalvino.appid, dalvino.dbsc_downurl, dalvino.reurl
                    , dalvino.reurl2, dalvino.md5v, contentLength);
            DownloadManager2.getInstance(context).startDownload(downloadEntity);
        } else { //新包
            int contentLength = updateInfo.content_length;
            DownloadEntry downloadEntity = new DownloadEntry(updateInfo.appid, updateInfo.apk_url, updateInfo.reurl
                    , updateInfo.reurl2, updateInfo.md5v, contentLength);
            DownloadManager2.getInstance(context).startDownload(downloadEntity);
        }
        return true;
    }

}
