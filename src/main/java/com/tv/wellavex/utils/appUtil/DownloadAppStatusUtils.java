package com.tv.wellavex.utils.appUtil;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;

import java.io.File;

import app.provider.ProviderApplication;

/**
 * Where the download of an app stands, read from the downloader's stored entry (its id is the
 * app id; an entry stored under the package name also counts). A finished download whose file is
 * gone counts as idle again.
 */
public class DownloadAppStatusUtils {

    public enum EnumAppStatus {
        AppStatus_downloadTask_idle,
        AppStatus_downloadTask_wait,
        AppStatus_downloadTask_downloading,
        AppStatus_downloadTask_pause,
        AppStatus_downloadTask_downloaded
    }

    private static final DownloadAppStatusUtils instance = new DownloadAppStatusUtils();

    public static DownloadAppStatusUtils getInstance() {
        return instance;
    }

    /** Sets up the downloader (and its store) on the application, so the next lookup reads it. */
    public static void init() {
        DownloadManager.getInstance(ProviderApplication.getInstance());
    }

    public static EnumAppStatus getAppStatus(String packageName, String appId) {
        init();
        DBController db = DBController.getInstance(ProviderApplication.getInstance());
        DownloadEntry entry = appId == null ? null : db.queryById(appId);
        if (entry == null && packageName != null) {
            entry = db.findbyp(packageName);
        }
        if (entry == null || entry.status == null) {
            return EnumAppStatus.AppStatus_downloadTask_idle;
        }
        switch (entry.status) {
            case waiting:
            case connecting:
                return EnumAppStatus.AppStatus_downloadTask_wait;
            case downloading:
            case resumed:
                return EnumAppStatus.AppStatus_downloadTask_downloading;
            case pauseding:
            case paused:
                return EnumAppStatus.AppStatus_downloadTask_pause;
            case completed:
                File file = DownloadConfig.getConfig().getDownloadFile(entry.url, ProviderApplication.getInstance());
                return file != null && file.exists()
                        ? EnumAppStatus.AppStatus_downloadTask_downloaded : EnumAppStatus.AppStatus_downloadTask_idle;
            default:
                return EnumAppStatus.AppStatus_downloadTask_idle;
        }
    }

    public static EnumAppStatus getStatus(String packageName, String appId) {
        return getAppStatus(packageName, appId);
    }
}
