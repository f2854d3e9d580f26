package com.dalvino.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.httpProxy.DownloadHttpProxy;
import com.dalvino.downloader.notify.DataWatcher;
import com.dalvino.downloader.utilities.Trace;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads one after another (DownloadConfig's task count) into the file that
 * DownloadConfig names for each URL, keeps each entry in the database and tells the watchers of
 * every change on the main thread. A paused download resumes from where it stopped.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;
    private final Map<String, DownloadEntry> active = new HashMap<String, DownloadEntry>();
    private final Observable watchers = new Observable() {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    };

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        DownloadConfig.context = this.context;
        executor = Executors.newFixedThreadPool(DownloadConfig.getConfig().getMaxDownloadTasks());
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void addObserver(DataWatcher watcher) {
        watchers.addObserver(watcher);
    }

    public void removeObserver(DataWatcher watcher) {
        watchers.deleteObserver(watcher);
    }

    /** Queues the download of the entry; an entry already queued or running is left alone. */
    public void add(final DownloadEntry entry) {
        synchronized (active) {
            if (active.containsKey(entry.id)) {
                return;
            }
            active.put(entry.id, entry);
        }
        entry.status = DownloadStatus.waiting;
        save(entry);
        notifyChange(entry);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(entry);
            }
        });
    }

    public void pause(DownloadEntry entry) {
        stop(entry, DownloadStatus.paused);
    }

    public void pauseAll() {
        for (DownloadEntry entry : activeEntries()) {
            pause(entry);
        }
    }

    public void resume(DownloadEntry entry) {
        add(entry);
    }

    public void cancel(DownloadEntry entry) {
        stop(entry, DownloadStatus.cancelled);
    }

    /** Forgets the entries named so, and deletes their files when deleteFile is set. */
    public void deleteDownloadEntry(boolean deleteFile, String name) {
        ArrayList<DownloadEntry> all = DBController.getInstance(context).queryAll();
        if (all == null) {
            return;
        }
        for (DownloadEntry entry : all) {
            if (name != null && name.equals(entry.name)) {
                stop(entry, DownloadStatus.cancelled);
                if (deleteFile) {
                    DownloadConfig.getConfig().getDownloadFile(entry.url, context).delete();
                }
                DBController.getInstance(context).delete(entry);
            }
        }
    }

    private ArrayList<DownloadEntry> activeEntries() {
        synchronized (active) {
            return new ArrayList<DownloadEntry>(active.values());
        }
    }

    private void stop(DownloadEntry entry, DownloadStatus status) {
        DownloadEntry running;
        synchronized (active) {
            running = active.remove(entry.id);
        }
        if (running != null) {
            running.status = status;
        }
        entry.status = status;
        save(entry);
        notifyChange(entry);
    }

    private boolean isActive(DownloadEntry entry) {
        synchronized (active) {
            return active.get(entry.id) == entry;
        }
    }

    private void download(DownloadEntry entry) {
        if (!isActive(entry)) {
            return;
        }
        File file = DownloadConfig.getConfig().getDownloadFile(entry.url, context);
        HttpURLConnection connection = null;
        try {
            entry.status = DownloadStatus.connecting;
            notifyChange(entry);
            Proxy proxy = DownloadHttpProxy.getInstance().getJavaNetProxy();
            URL url = new URL(entry.url);
            connection = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int start = file.exists() && entry.currentLength > 0 && entry.currentLength <= file.length()
                    ? entry.currentLength : 0;
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            entry.currentLength = start;
            entry.totalLength = start + connection.getContentLength();
            entry.status = DownloadStatus.downloading;
            save(entry);
            notifyChange(entry);
            long lastNotify = System.currentTimeMillis();
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (!isActive(entry)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    entry.currentLength += n;
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= DownloadConfig.getConfig().getMinOperateInterval()) {
                        lastNotify = now;
                        save(entry);
                        notifyChange(entry);
                    }
                }
            }
            if (!isActive(entry)) {
                return;
            }
            synchronized (active) {
                active.remove(entry.id);
            }
            entry.totalLength = entry.currentLength;
            entry.status = DownloadStatus.completed;
        } catch (Exception e) {
            Trace.e(e.getMessage());
            if (!isActive(entry)) {
                return;
            }
            synchronized (active) {
                active.remove(entry.id);
            }
            entry.trytimes++;
            entry.status = DownloadStatus.error;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        save(entry);
        notifyChange(entry);
    }

    private void save(DownloadEntry entry) {
        DBController.getInstance(context).newOrUpdate(entry);
    }

    private void notifyChange(final DownloadEntry entry) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                watchers.notifyObservers(entry);
            }
        });
    }
}
