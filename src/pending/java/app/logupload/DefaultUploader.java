/*
 * Sends log items one at a time on a background thread. upload() hands each item to UploadThread,
 * which starts itself on the first item and then takes items in order. It wraps each one in a
 * one-packet LogBatch, serializes it with toString and passes it to the engine. A failed send goes
 * to the retry handler, whose listener puts items that fail again into the LogBatchQueue given to
 * setChannel. flush() stops the thread for good and moves the items it never took into that same
 * channel.
 */
package app.logupload;

import android.os.Process;
import android.os.SystemClock;

import app.logmodel.LogBatch;
import app.logmodel.LogItem;
import app.logmodel.LogPacket;
import app.logutil.AppLog;

import cn.telsarel.logsdk.upload.ISenderEngine;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DefaultUploader extends BaseUploader {
    public final UploadThread queue = new UploadThread();
    public LogBatchQueue channel;
    public RetryHandler<LogItem> retryHandler;


    public class UploadThread extends Thread {

        public final BlockingQueue<LogItem> pendingQueue = new LinkedBlockingQueue<LogItem>();
        /**
         * Set once by shutdown and never cleared, so a stopped uploader cannot be resumed.
         */
        public volatile boolean stopped = false;
        public volatile boolean started = false;


        public void shutdown() {
            if (!stopped) {
                stopped = true;
                // stopped is set before the interrupt so that the InterruptedException handler in
                // run() sees it and returns.
                this.interrupt();
            }
        }

        public void enqueue(LogItem logItem) {
            // The thread starts on the first item; callers reach this through the synchronized
            // upload(), so two items cannot both call start().
            if (!started) {
                started = true;
                this.start();
            }
            pendingQueue.add(logItem);

        }

        public boolean isStopped(){
            return stopped;
        }

        public LogItem[] pendingItems(){
            // A snapshot of the items not yet taken, so an item being sent at that moment is not
            // in it. If the queue shrinks between size() and toArray, the spare slot is null,
            // which LogBatchQueue.add ignores.
            LogItem[] items = new LogItem[pendingQueue.size()];
            return pendingQueue.toArray(items);
        }

        @Override
        public void run() {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);


            while (true) {
                SystemClock.elapsedRealtime();
                try {
                    LogItem logItem = pendingQueue.take();
                    LogPacket packet = LogPacket.fromItem(logItem);
                    LogBatch batch = new LogBatch();
                    batch.addPacket(packet);
                    // The engine and the retry handler both receive this serialized string, not
                    // the batch.
                    String data = batch.toString();
                    ISenderEngine.SendResult result = engine.send(data);
                    if (result.successd) {
                        AppLog.debug("upload log successed");
                    } else {
                        AppLog.info("upload log failed");
                        // With no retry handler, a failed item is only logged and then dropped.
                        if (DefaultUploader.retryHandlerOf(DefaultUploader.this) != null) {
                            DefaultUploader.retryHandlerOf(DefaultUploader.this).send(data, logItem);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt that did not come from shutdown is ignored, and the loop goes
                    // back to waiting.
                    if (this.stopped) {
                        return;
                    }
                } catch (IOException e) {
                    AppLog.warn(e.getMessage());
                }

            }

        }

    }

    public DefaultUploader(ISenderEngine engine) {
        super(engine);
    }

    public static RetryHandler retryHandlerOf(DefaultUploader uploader) {
        return uploader.retryHandler;
    }

    public LogBatchQueue getChannel() {
        return channel;
    }

    /**
     * Once flush has stopped the thread, items are logged and discarded; a null item throws only
     * while the uploader is still running.
     */
    public synchronized void upload(LogItem logItem) {
        if (queue.isStopped()) {
            AppLog.debug("DefaultUploader has  been quited!");
        } else {
            if (logItem == null) {
                throw new NullPointerException("log item is null");
            }
            queue.enqueue(logItem);
        }
    }

    public void setChannel(LogBatchQueue logQueue) {
        if (logQueue != null) {
            this.channel = logQueue;
        } else {
            AppLog.info("set channel null!!!");
        }
    }

    public void setRetryHandler(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
        // If the retry also fails, the item goes to the batching queue when one is set, and it is
        // then sent with ordinary batches.
        retryHandler.setListener(new RetryHandler.Listener<LogItem>() {
                    @Override
                    public void onResult(boolean successd, LogItem logItem) {
                        if (successd) {
                            AppLog.debug("retry upload successed!");
                        } else {
                            LogBatchQueue logQueue = DefaultUploader.this.getChannel();
                            if(logQueue != null) {
                                logQueue.add(logItem);
                            }
                        }
                    }
                }

        );
    }

    public synchronized void flush() {
        queue.shutdown();
        // Both methods are synchronized and shutdown comes first, so no later upload() call can
        // add items after this snapshot.
        LogItem[] items = queue.pendingItems();
        if(items.length > 0 ) {
            for (LogItem item : items) {
                LogBatchQueue logQueue = DefaultUploader.this.getChannel();
                if(logQueue != null) {
                    logQueue.add(item);
                }
            }
        }
    }
}
