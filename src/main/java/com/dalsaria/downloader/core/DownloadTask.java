/*
 * Wraps one download entry: start clears its pause flag and submits a DownloadRunnable to the
 * shared executor, and the runnable's callbacks become handler messages carrying the entry (1
 * error, 2 progress, 3 paused, 4 finished). Pause and cancel only set flags on the shared entry
 * object; they do not touch the executor.
 */
package com.dalsaria.downloader.core;

import android.os.Handler;
import android.os.Message;

import com.dalvino.downloader.entities.DownloadEntry;

import com.dalvino.downloader.DownloadConfig;
import download.support.core.util.ProgressGate;

import java.util.concurrent.ExecutorService;

/**
 * 任务分配器
 */
public class DownloadTask implements DownloadRunnable.Listener {

    public DownloadEntry entry;


    public Handler handler;


    public ExecutorService executor;


    public DownloadConfig requestFactory;

    public DownloadTask(DownloadEntry entry, Handler handler, ExecutorService executor, DownloadConfig requestFactory) {
        this.entry = entry;
        this.handler = handler;
        this.executor = executor;
        this.requestFactory = requestFactory;
    }

    private void prepareEntry() {
        entry.isPaused = false;
        entry.isSupportRange = true;
        try {
            runTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendEntryMessage(DownloadEntry entry, int action) {
        // The message holds the same mutable entry, so the handler sees its fields as they are
        // when the message is handled, not when it was sent.
        Message msg = handler.obtainMessage();
        msg.what = action;
        msg.obj = entry;
        handler.sendMessage(msg);
    }

    public void start() {
        prepareEntry();
    }

    public void runTask() {
        DownloadRunnable dt = new DownloadRunnable(entry,
                this, requestFactory);
        //把下载task交给线程池执行
        executor.execute(dt);
    }

    @Override
    public void onError() {
        sendEntryMessage(entry, 1);
    }


    @Override
    public synchronized void onFinished() {
        sendEntryMessage(entry, 4);
    }


    public void cancel() {
        entry.isCannceled = true;
    }

    public DownloadEntry getEntry() {
        return entry;
    }

    public void pause() {
        entry.isPaused = true;
    }

    @Override
    public synchronized void onProgress(int length) {

        // Skipped callbacks change nothing. Progress comes from the entry's lengths, and the
        // leading 1.0f makes the division floating-point: currentLength 2500 of totalLength 10000
        // gives 25.0. A zero total sends no message.
        if (ProgressGate.getInstance().canNotify()) {
            // 如果length出现意外的长度，我们把进度置为文件的总长度
            if (entry.totalLength != 0 && entry.currentLength > entry.totalLength) {
                entry.currentLength = entry.totalLength;
            }
            // 计算进度
            if (entry.totalLength != 0) {
                entry.progress = 1.0f
                        * entry.currentLength / entry.totalLength * 100;

                sendEntryMessage(entry, 2);
            }
        }
    }


    @Override
    public synchronized void onPaused() {
        sendEntryMessage(entry, 3);

    }

}
