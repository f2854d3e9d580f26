package com.ant.downloader.notify;

import com.ant.downloader.entities.DownloadEntry;

/**
 * Hears every change of a download's status or progress, on the main thread.
 */
public abstract class DataWatcher {
    public abstract void notifyUpdate(DownloadEntry entry);
}
