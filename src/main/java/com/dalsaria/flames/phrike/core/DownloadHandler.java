package com.dalsaria.flames.phrike.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

/**
 * Takes the tasks' reports on the main thread: 1 = the entry changed, 2 = the task ended (done,
 * paused, cancelled or failed), which frees its place for the next waiting download.
 */
final class DownloadHandler extends Handler {

    static final int MSG_UPDATE = 1;
    static final int MSG_END = 2;

    private final DownloadService service;

    DownloadHandler(DownloadService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadEntry entry = (DownloadEntry) msg.obj;
        service.cache.notifyUpdate(entry);
        if (msg.what == MSG_END) {
            service.removeTask(entry);
        }
    }
}
