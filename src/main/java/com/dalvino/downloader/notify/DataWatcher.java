package com.dalvino.downloader.notify;

import com.dalvino.downloader.entities.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

/** Told of every change of a download that DownloadManager reports. */
public abstract class DataWatcher implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof DownloadEntry) {
            notifyUpdate((DownloadEntry) data);
        }
    }

    public abstract void notifyUpdate(DownloadEntry entry);
}
