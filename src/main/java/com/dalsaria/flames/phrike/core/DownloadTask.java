package com.dalsaria.flames.phrike.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Fetches one entry on the service's executor: its first url, then the others on failure, going
 * on from the bytes already saved. Reports each change to the listener (stored) and the handler.
 */
final class DownloadTask implements Runnable {

    private final DownloadEntry entry;
    private final Handler handler;
    private final ExecutorService executor;
    private final DownloadCache.TaskListener listener;

    DownloadTask(DownloadEntry entry, Handler handler, ExecutorService executor, Context context,
                 DownloadCache.TaskListener listener) {
        this.entry = entry;
        this.handler = handler;
        this.executor = executor;
        this.listener = listener;
    }

    DownloadEntry getEntry() {
        return entry;
    }

    void start() {
        entry.isPaused = false;
        entry.isCancelled = false;
        entry.status = DownloadStatus.waiting;
        report(DownloadHandler.MSG_UPDATE);
        executor.execute(this);
    }

    void pause() {
        entry.isPaused = true;
    }

    void cancel() {
        entry.isCancelled = true;
    }

    @Override
    public void run() {
        for (String url : new String[]{entry.url1, entry.url2, entry.url3}) {
            if (entry.isCancelled || entry.isPaused) {
                break;
            }
            if (!TextUtils.isEmpty(url) && fetch(url)) {
                return;
            }
        }
        if (entry.isCancelled) {
            return;
        }
        entry.status = entry.isPaused ? DownloadStatus.paused : DownloadStatus.error;
        report(DownloadHandler.MSG_END);
    }

    /** True when the entry ended here (done, paused or cancelled); false to try the next url. */
    private boolean fetch(String url) {
        HttpURLConnection conn = null;
        try {
            File file = DownloadConfig.getInstance().getDownloadFile(entry.id);
            long start = file.exists() ? file.length() : 0;
            entry.status = DownloadStatus.connecting;
            entry.tempUrl = url;
            report(DownloadHandler.MSG_UPDATE);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                entry.isSupportRange = true;
                // Without a content length the total known so far is kept.
                int length = conn.getContentLength();
                if (length >= 0) {
                    entry.totalLength = (int) (start + length);
                }
            } else if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
                entry.totalLength = conn.getContentLength();
            } else {
                return false;
            }
            entry.currentLength = (int) start;
            entry.status = DownloadStatus.downloading;
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = conn.getInputStream();
            try {
                out.setLength(start);
                out.seek(start);
                byte[] buf = new byte[8192];
                int len;
                long lastReport = 0;
                while ((len = in.read(buf)) != -1) {
                    if (entry.isCancelled) {
                        return true;
                    }
                    if (entry.isPaused) {
                        entry.status = DownloadStatus.paused;
                        report(DownloadHandler.MSG_END);
                        return true;
                    }
                    out.write(buf, 0, len);
                    entry.currentLength += len;
                    if (entry.totalLength > 0) {
                        entry.progress = 100.0 * entry.currentLength / entry.totalLength;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastReport > 500) {
                        lastReport = now;
                        report(DownloadHandler.MSG_UPDATE);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            entry.progress = 100;
            entry.filePath = file.getAbsolutePath();
            entry.status = DownloadStatus.completed;
            report(DownloadHandler.MSG_END);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void report(int what) {
        listener.onEntryChanged(entry);
        handler.sendMessage(handler.obtainMessage(what, entry));
    }
}
