package com.ant.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ant.downloader.entities.DownloadEntry;
import com.ant.downloader.entities.DownloadStatus;
import com.ant.downloader.notify.DataWatcher;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.device2.IoUtils;

/**
 * Downloads the ads' app packages into the app's files, one entry per id, resuming where a paused
 * download stopped and falling back to the backup urls; watchers hear each change.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final Map<String, DownloadEntry> entries = new ConcurrentHashMap<>();
    private final List<DataWatcher> watchers = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void addObserver(DataWatcher watcher) {
        if (!watchers.contains(watcher)) watchers.add(watcher);
    }

    public DownloadEntry queryDownloadEntry(String id) {
        return id == null ? null : entries.get(id);
    }

    public void add(final DownloadEntry entry) {
        if (entry == null) return;
        entries.put(entry.id, entry);
        if (entry.filePath == null) {
            entry.filePath = new File(new File(context.getFilesDir(), "download"), entry.id + ".apk").getAbsolutePath();
        }
        entry.status = DownloadStatus.waiting;
        notifyUpdate(entry);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(entry);
            }
        });
    }

    public void resume(DownloadEntry entry) {
        add(entry);
    }

    /**
     * The running download stops at its next block and becomes paused.
     */
    public void pause(DownloadEntry entry) {
        if (entry.status == DownloadStatus.downloading || entry.status == DownloadStatus.waiting) {
            entry.status = DownloadStatus.pauseding;
            notifyUpdate(entry);
        }
    }

    public void pauseAll() {
        for (DownloadEntry entry : entries.values()) {
            pause(entry);
        }
    }

    public void deleteDownloadEntry(boolean deleteFile, String id) {
        DownloadEntry entry = entries.remove(id);
        if (entry != null) {
            entry.status = DownloadStatus.cancelled;
            if (deleteFile && entry.filePath != null) new File(entry.filePath).delete();
        }
    }

    public void deleteDownloadEntry(boolean deleteFile, String url, String id) {
        deleteDownloadEntry(deleteFile, id);
    }

    private void download(DownloadEntry entry) {
        for (String url : new String[]{entry.url, entry.url2, entry.url3}) {
            if (entry.status != DownloadStatus.waiting) return;
            if (TextUtils.isEmpty(url)) continue;
            if (downloadFrom(url, entry)) return;
        }
        if (entry.status == DownloadStatus.waiting) {
            entry.status = DownloadStatus.error;
            notifyUpdate(entry);
        }
    }

    private boolean downloadFrom(String url, DownloadEntry entry) {
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            File file = new File(entry.filePath);
            file.getParentFile().mkdirs();
            long done = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                return false;
            }
            if (entry.totalLength <= 0) entry.totalLength = (int) (done + connection.getContentLength());
            in = connection.getInputStream();
            out = new RandomAccessFile(file, "rw");
            out.setLength(done);
            out.seek(done);
            entry.status = DownloadStatus.downloading;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (entry.status != DownloadStatus.downloading) {
                    entry.status = DownloadStatus.paused;
                    notifyUpdate(entry);
                    return true;
                }
                out.write(buffer, 0, read);
                done += read;
                entry.currentLength = (int) done;
                entry.progress = entry.totalLength > 0 ? done * 100.0 / entry.totalLength : 0;
                notifyUpdate(entry);
            }
            entry.progress = 100;
            entry.status = DownloadStatus.completed;
            notifyUpdate(entry);
            return true;
        } catch (Throwable t) {
            return false;
        } finally {
            IoUtils.close(in, out);
            if (connection != null) connection.disconnect();
        }
    }

    private void notifyUpdate(final DownloadEntry entry) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DataWatcher watcher : watchers) {
                    watcher.notifyUpdate(entry);
                }
            }
        });
    }
}
