/*
 * Android service that schedules downloads: start intents carry one entry or a list, plus an
 * action code that routes them to start, pause, cancel, pause-all, restore or batch operations. At
 * most the configured maximum number of tasks run at once, tracked in a static map keyed by entry
 * id, and further entries wait in a static FIFO deque with status waiting. Tasks report back
 * through the handler, whose finish path drops the task from the map and starts the next queued
 * entry. Status changes are written to the entry store as they happen.
 */
package com.dalsaria.downloader.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;

import com.dalvino.downloader.DownloadManager;
import download.support.core.store.DownloadEntryStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

@SuppressLint("NewApi")
public class DownloadService extends Service {
    public ExecutorService executor;
    public Context context;
    public static HashMap<String, DownloadTask> runningTasks = new HashMap<String, DownloadTask>();
    public static LinkedBlockingDeque<DownloadEntry> pendingQueue = new LinkedBlockingDeque<DownloadEntry>();
    public DownloadEntryStore entryStore;

    /**
     * 处理下载任务回传的消息：1 出错，2 进度变化，3 暂停，4 完成
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final DownloadEntry entry = (DownloadEntry) msg.obj;
            switch (msg.what) {
                // An error cancels the entry, which deletes its file and its stored record, then
                // frees its slot; the early return keeps the deleted entry from being saved back.
                case 1:
                    dispatchCancel(DownloadService.this, entry);
                    dispatchFinish(DownloadService.this, entry);
                    return;
                // pauseEntry already removes the task from the map, so dispatchFinish finds no
                // task to cancel but still promotes the next queued entry.
                case 3:
                    dispatchPause(DownloadService.this, entry);
                    dispatchFinish(DownloadService.this, entry);
                    break;
                case 4:
                    dispatchFinish(DownloadService.this, entry);
                    break;
                case 6:
                    dispatchFinish(DownloadService.this, entry);
                    break;
            }
            // Progress is saved only while the status is still downloading, so a late progress
            // report cannot overwrite a paused or cancelled state in the store.
            if (msg.what == 2) {
                if (entry.status != DownloadStatus.downloading) {
                    return;
                }
            }
            getEntryStore(DownloadService.this).save(entry);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            // The stored copy with the same id replaces the one from the intent, so actions work
            // on the persisted status and progress.
            DownloadEntry entry = (DownloadEntry) intent.getSerializableExtra("key_download_entry");
            if(entry != null && entryStore.contains(entry.id)) {
                entry = entryStore.queryById(entry.id);
            }
            int action = intent.getIntExtra("key_download_action", -1);
            dispatchAction(action, entry);
        }
        // One intent can carry both extras, in which case both paths run with the same action
        // code; only codes 7 and 8 do anything in the batch path.
        if(intent != null) {
            List<DownloadEntry> entries = (List<DownloadEntry>) intent.getSerializableExtra("key_download_all_entry");
            int action = intent.getIntExtra("key_download_action", -1);
            if(entries != null && entries.size() > 0)
                dispatchBatch(action, entries);
        }
        // With START_STICKY the service can be recreated with a null intent, which the two null
        // checks above absorb.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A cached pool adds threads as needed; the number of concurrent downloads is bounded by
        // scheduleEntry, not by the pool.
        executor = Executors.newCachedThreadPool();
        entryStore = DownloadEntryStore.getInstance(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void dispatchPause(DownloadService downloadService, DownloadEntry entry) {
        downloadService.pauseEntry(entry);
    }

    public static void dispatchCancel(DownloadService downloadService, DownloadEntry entry) {
        downloadService.cancelEntry(entry);

    }

    public static void dispatchFinish(DownloadService downloadService, DownloadEntry entry) {
        downloadService.onEntryFinished(entry);
    }


    /**
     * A running task is only flagged here; its status and save arrive later through the handler's
     * pause message. A queued or idle entry is dequeued and saved as paused here, unless it is
     * already completed.
     */
    private void pauseEntry(DownloadEntry entry) {
        DownloadTask task = runningTasks.remove(entry.id);
        if(task != null) {
            task.pause();
        } else {
            pendingQueue.remove(entry);
            if(entry.status != DownloadStatus.completed)
                entry.status = DownloadStatus.paused;
            entryStore.save(entry);
        }
    }

    private void startEntry(DownloadEntry entry) {
        scheduleEntry(entry);
    }

    /**
     * The containsKey check stops a second request for the same id from starting a duplicate task.
     */
    private synchronized void startTask(DownloadEntry entry) {
        if(runningTasks != null && entry != null  && !runningTasks.containsKey(entry.id)) {
            DownloadTask task = new DownloadTask(entry, handler, executor, DownloadManager.getInstance(context).getConfig());
            task.start();
            runningTasks.put(entry.id, task);
        }
    }

    /**
     * Every stored entry not yet completed, paused ones included, goes through the same slot limit
     * as a new request.
     */
    private void restoreAll() {
        List<DownloadEntry> entries = entryStore.queryAll();
        if(entries != null) {
            for (DownloadEntry entry : entries) {
                if(entry.status != DownloadStatus.completed)
                    scheduleEntry(entry);
            }
        }
    }


    /**
     * Codes 1 and 3 behave the same, since startEntry only calls scheduleEntry; unknown codes,
     * including the default -1, do nothing.
     */
    private void dispatchAction(int action, DownloadEntry entry) {
        switch (action) {
            case 1:
                scheduleEntry(entry);
                break;
            case 2:
                pauseEntry(entry);
                break;
            case 3:
                startEntry(entry);
                break;
            case 4:
                cancelEntry(entry);
                break;
            case 5:
                pauseAll();
                break;
            case 6:
                restoreAll();
                break;
        }
    }

    /**
     * The running task's own entry is marked cancelled as well, since it can be a different object
     * from the stored copy passed in. Cancelling here does not start a queued entry; only the
     * handler's finish path does that.
     */
    private void cancelEntry(DownloadEntry entry) {
        if(entry == null)
            return;
        deleteDownloadFile(entry.url);
        DownloadTask task = runningTasks.remove(entry.id);

        if(task != null) {
            task.cancel();

            if(task.getEntry() != null)
                task.getEntry().status = DownloadStatus.cancelled;
        } else {
            pendingQueue.remove(entry);
        }
        entry.status = DownloadStatus.cancelled;
        entryStore.delete(entry);
    }

    private void cancelAll(List<DownloadEntry> entries) {
        if(entries != null) {
            for(DownloadEntry entry : entries) {
                cancelEntry(entry);
            }
        }
    }

    /**
     * The queue is drained first so that, when pause messages from the running tasks later reach
     * the handler's finish path, there is nothing left to promote.
     */
    private void pauseAll() {
        while(pendingQueue.iterator().hasNext()) {
            DownloadEntry entry = pendingQueue.poll();
            entry.status = DownloadStatus.paused;
            entryStore.save(entry);
        }

        for(Map.Entry<String, DownloadTask> task : runningTasks.entrySet()) {
            task.getValue().pause();
        }
        runningTasks.clear();

    }

    /**
     * Starts at most one queued entry, in FIFO order, because offer appends at the tail and poll
     * takes from the head. Example: with a maximum of 2, A and B running and queue [C, D], A
     * finishing starts C and leaves [D].
     */
    private void onEntryFinished(DownloadEntry entry) {
        DownloadTask task = runningTasks.remove(entry.id);
        if(task != null) {
            task.cancel();
        }

        DownloadEntry pendingEntry = pendingQueue.poll();
        if(pendingEntry != null) {
            scheduleEntry(pendingEntry);
        }
    }

    private void dispatchBatch(int action, List<DownloadEntry> entries) {
        switch (action) {
            case 7:
                enqueueAll(entries);
                break;
            case 8:
                cancelAll(entries);
                break;
        }
    }

    private void enqueueAll(List<DownloadEntry> entries) {
        if(entries != null) {
            for(DownloadEntry entry : entries) {
                scheduleEntry(entry);
            }
        }
    }


    /**
     * Example: with a maximum of 3 and 3 tasks running, a fourth entry is appended and saved as
     * waiting; scheduling it again while it is queued saves only if its status has changed.
     */
    private void scheduleEntry(DownloadEntry entry) {
        if (runningTasks.size() < DownloadManager.getInstance(context).getConfig().getMaxDownloadTasks()) {
            startTask(entry);
        } else {
            if(pendingQueue.contains(entry)) {
                if(entry.status != DownloadStatus.waiting) {
                    entry.status = DownloadStatus.waiting;
                    entryStore.save(entry);
                }
            } else {
                pendingQueue.offer(entry);
                entry.status = DownloadStatus.waiting;
                entryStore.save(entry);
            }
        }
    }

    private void deleteDownloadFile(String url) {
        File file = DownloadManager.getInstance(context).getConfig().getDownloadFile(url, context);
        if(file.exists())
            file.delete();
    }

    public static DownloadEntryStore getEntryStore(DownloadService downloadService) {
        return downloadService.entryStore;
    }
}
