package com.dalvino.downloader;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.downloader.core.DownloadService;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.DataWatcher;

import downloader.engine.core.listener.DownloadListener;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's entry to the downloader: hands each command to DownloadService and tells the
 * registered DataWatchers of every change of an entry.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final Context context;
    private final Changes changes = new Changes();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DownloadConfig.context = this.context;
        DBController.getInstance(this.context);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public DownloadConfig getConfig() {
        return DownloadConfig.getConfig();
    }

    public void add(DownloadEntry entry) {
        send(1, entry);
    }

    public void pause(DownloadEntry entry) {
        send(2, entry);
    }

    public void resume(DownloadEntry entry) {
        send(3, entry);
    }

    public void cancel(DownloadEntry entry) {
        send(4, entry);
    }

    /** Cancels every download that has not ended yet. */
    public void cancel() {
        List<DownloadEntry> entries = DBController.getInstance(context).queryAll();
        if (entries != null) {
            for (DownloadEntry entry : entries) {
                if (entry.status != DownloadStatus.completed && entry.status != DownloadStatus.cancelled) {
                    cancel(entry);
                }
            }
        }
    }

    public void pauseAll() {
        send(5, null);
    }

    public void recoverAll() {
        send(6, null);
    }

    public DownloadEntry queryDownloadEntry(String id) {
        return DBController.getInstance(context).queryById(id);
    }

    public void deleteDownloadEntry(boolean deleteFile, String id) {
        DownloadEntry entry = queryDownloadEntry(id);
        deleteDownloadEntry(deleteFile, entry == null ? null : entry.url, id);
    }

    /** Forgets the entry and, when asked, its downloaded file. */
    public void deleteDownloadEntry(boolean deleteFile, String url, String id) {
        DBController.getInstance(context).deleteById(id);
        if (deleteFile && url != null) {
            File file = getConfig().getDownloadFile(url, context);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    public void addObserver(DataWatcher watcher) {
        changes.addObserver(watcher);
    }

    public void removeObserver(DataWatcher watcher) {
        changes.deleteObserver(watcher);
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Called by the entry store on each saved change. */
    public void notifyChanged(DownloadEntry entry) {
        changes.post(entry);
        for (DownloadListener listener : listeners) {
            listener.onDownloadChanged(entry);
        }
    }

    private void send(int action, DownloadEntry entry) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_action", action);
        if (entry != null) {
            intent.putExtra("key_download_entry", entry);
        }
        context.startService(intent);
    }

    private static final class Changes extends Observable {
        void post(DownloadEntry entry) {
            setChanged();
            notifyObservers(entry);
        }
    }
}
