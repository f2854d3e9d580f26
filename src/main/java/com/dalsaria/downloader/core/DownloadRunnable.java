package com.dalsaria.downloader.core;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.httpProxy.DownloadHttpProxy;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * Fetches one entry's url into its file, going on from the bytes already there when the server
 * takes a range, and reports progress, pause, cancel, end and failure to its Listener.
 */
public class DownloadRunnable implements Runnable {

    public interface Listener {
        void onProgress(int length);

        void onFinished();

        void onError();

        void onPaused();
    }

    private final DownloadEntry entry;
    private final Listener listener;
    private final DownloadConfig config;

    public DownloadRunnable(DownloadEntry entry, Listener listener, DownloadConfig config) {
        this.entry = entry;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            File file = config.getDownloadFile(entry.url, DownloadConfig.context);
            long start = entry.isSupportRange && file.exists() ? file.length() : 0;
            Proxy proxy = DownloadHttpProxy.getInstance().getJavaNetProxy();
            URL url = new URL(entry.url);
            conn = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            entry.status = DownloadStatus.connecting;
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
                entry.isSupportRange = false;
                entry.totalLength = conn.getContentLength();
            } else if (code == HttpURLConnection.HTTP_PARTIAL) {
                // Without a content length the total known so far is kept.
                int length = conn.getContentLength();
                if (length >= 0) {
                    entry.totalLength = (int) (start + length);
                }
            } else {
                throw new java.io.IOException("response " + code);
            }
            entry.currentLength = (int) start;
            entry.status = DownloadStatus.downloading;
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            out.setLength(start);
            out.seek(start);
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[8192];
            int len;
            try {
                while ((len = in.read(buf)) != -1) {
                    if (entry.isCannceled) {
                        return;
                    }
                    if (entry.isPaused) {
                        entry.status = DownloadStatus.paused;
                        listener.onPaused();
                        return;
                    }
                    out.write(buf, 0, len);
                    entry.currentLength += len;
                    listener.onProgress(len);
                }
            } finally {
                in.close();
                out.close();
            }
            entry.progress = 100;
            entry.status = DownloadStatus.completed;
            listener.onFinished();
        } catch (Exception e) {
            e.printStackTrace();
            if (!entry.isCannceled) {
                entry.status = DownloadStatus.error;
                listener.onError();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
