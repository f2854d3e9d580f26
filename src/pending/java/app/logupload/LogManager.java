/*
 * Entry point that builds the upload pipeline once per process and routes log calls into it. init
 * creates the single instance under a lock. The constructor wires a PersistentUploader with a
 * RetryHandler into a LogChannel and feeds that channel from a LogBatchQueue. It also creates a
 * DefaultUploader, whose items that fail both the send and the retry fall back into that queue.
 * Recommended items go to DefaultUploader to be sent one at a time, and the others are batched.
 * The queue and the uploader are static fields set only by the constructor, so every log path
 * needs init first.
 */
package app.logupload;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.VideoLogManager;

import app.logexecutor.QueueExecutor;
import app.logmodel.LogItem;
import app.logmodel.LogType;
import app.logutil.AppInfo;
import app.logutil.AppLog;
import app.logutil.SdkSettings;
import app.logutil.StateMonitor;

import cn.telsarel.logsdk.upload.ISenderEngine;

import java.util.concurrent.Executors;

public class LogManager {
    public static LogManager instance = null;
    public static LogBatchQueue logQueue;
    public static DefaultUploader uploader;
    public static final Object lock = new Object();
    public Context context;
    public static QueueExecutor executor = new QueueExecutor(Executors.newSingleThreadExecutor());

    public LogManager(Context context, ISenderEngine senderEngine, String url) {

        this.context = context;
        if (senderEngine == null) {
            throw new NullPointerException("init manager with a null sender");
        }
        PersistentUploader persistentUploader = new PersistentUploader(senderEngine);
        persistentUploader.setRetryHandler(new RetryHandler(this.context, senderEngine));
        LogChannel channel = new LogChannel(this.context, persistentUploader, url);

        persistentUploader.setChannel(channel);
        logQueue = new LogBatchQueue(channel);
        uploader = new DefaultUploader(senderEngine);

        RetryHandler<LogItem> retryHandler = new RetryHandler<LogItem>(this.context, senderEngine);
        uploader.setRetryHandler(retryHandler);

        uploader.setChannel(logQueue);

        // When the channel reports itself enabled, its batch queue is flushed once at startup.
        if (channel.isEnabled()) {
            channel.getBatchQueue().flush();
        }

        SdkSettings.getInstance().init();
        StateMonitor.addListener(new StateMonitor.StateListener() {
            @Override
            public void onStateChanged(StateMonitor.StateEvent event) {
                // On state 1 the video log manager uploads and the uploader is flushed. After
                // that, recommended items are dropped, because a flushed DefaultUploader does not
                // restart.
                if(event.getState() == 1){
                    VideoLogManager.getInstance().uploadAll();
                    getUploader().flush();
                }
            }
        });
    }

    public static DefaultUploader getUploader() {
        return LogManager.uploader;
    }

    public static void init(Application app, ISenderEngine senderEngine) {
        init(app, senderEngine, "");
    }

    public static void init(Application app, ISenderEngine senderEngine, final String url) {

        // The unlocked check skips locking after the first init; later calls are ignored, even
        // with a different sender or url.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    AppInfo.init(app.getApplicationContext());
                    instance = new LogManager(app.getApplicationContext(), senderEngine, url);
                }
            }
        }
    }

    public static void log(String actType, LogType logType) {
        // Runs on the caller's thread with no argument checks, and sends the item together with
        // everything pending through addAndFlush.
        LogItem logItem = new LogItem(actType, logType);
        logQueue.addAndFlush(logItem);
    }

    public static void log(String actType, final LogType logType, final boolean recommend) {
        if (TextUtils.isEmpty(actType) || logType == null) {
            AppLog.warn("actType is empty or log content is null");
            return;
        }
        if (logQueue == null) {
            throw new IllegalStateException("please init LogManager first!");
        }

        final LogItem item = new LogItem(actType, logType);
        item.setRecommend(recommend);
        // The checks run on the caller's thread, and the executor's thread makes the upload or
        // enqueue call.
        executor.execute(new Runnable(){
            @Override
            public void run() {
                if (item.isRecommend()) {
                    getUploader().upload(item);
                } else {
                    getQueue().enqueue(item);
                }
            }
        });

    }

    public static LogBatchQueue getQueue() {
        return logQueue;
    }


}
