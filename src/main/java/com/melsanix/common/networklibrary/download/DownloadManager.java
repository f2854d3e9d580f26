package com.melsanix.common.networklibrary.download;

/**
 * The SDK's download manager (see IDownloadManager).
 */
public class DownloadManager implements IDownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }
}
