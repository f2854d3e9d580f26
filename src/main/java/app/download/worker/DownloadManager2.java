/*
 * Schedules downloads of FitDownloadEntry records. enqueue does one of three things: it completes
 * an entry at once from an existing file, starts a DownloadWorker keyed by URL in activeWorkers,
 * or parks the entry in waitingQueue. Each worker reports back through the shared listener, which
 * forwards events to the ReportListener held by DownloadCenter. On complete, pause or error, the
 * listener also calls finishTask to free the slot, persist the entry and promote the oldest
 * waiting entry. Entries are matched everywhere by URL, and resolveEntry swaps in the stored
 * database copy so that earlier saved progress carries over.
 */
package app.download.worker;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.file.FileStructure;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;
import com.wellavex.provider.dal.util.NetworkUtils;

import app.provider.ProviderApplication;

import app.dao.api.FitDownloadDao;
import app.device.util.FileUtils;
import app.download.DownloadCenter;
import app.download.DownloadTaskFactory;
import app.download.util.DownloadUtils;
import app.storage.StorageLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理下载列表、调度工作线程并负责同步结果到数据库
 */
public class DownloadManager2 {
    /**
     * First-in first-out list of entries waiting for a free slot; finishTask always takes index 0.
     */
    public final List<FitDownloadEntry> waitingQueue = new ArrayList<>();
    /**
     * Running workers keyed by entry URL; while a URL is present here, enqueue drops further
     * requests for it.
     */
    public final ArrayMap<String, DownloadWorker> activeWorkers = new ArrayMap<>();
    public FitDownloadDao database;
    public DownloadTaskFactory workerFactory;
    /**
     * Static, so each new manager overwrites them in its constructor; enqueue passes them to
     * DownloadUtils.tryReuseDownload.
     */
    public static String cacheDir, planDir, videoDir;
    public static final String TAG = "d";
    public StorageLocator storageLocator;

    /**
     * inject must run before the three lines below, because storageLocator is a field filled by
     * injection and is dereferenced there.
     */
    public DownloadManager2() {
        //注入creater
        ProviderApplication.getInstance().interactorInjector.inject(this);
        cacheDir = storageLocator.resolve(FileStructure.APP_CACHE_DOWNLOAD).getPath();
        planDir = storageLocator.resolve(FileStructure.APP_CACHE_DOWNLOAD_PLAN).getPath();
        videoDir = storageLocator.resolve(FileStructure.APP_CACHE_DOWNLOAD_VIDEO).getPath();
    }

    /**
     * 处理下载回调并转发给 ReportListener
     */
    public final DownloadCallback listener = new DownloadCallback() {

        // Each method in this callback calls getReportListener() without a null check, so
        // DownloadCenter must have a listener set before any download event. Here finishTask then
        // saves the entry and may start a waiting one.
        @Override
        public void onComplete(Context context, FitDownloadEntry entry) {
            String log = "fitDownloadEntry：" + entry.getUrl() + "---onCompleteDsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
            DownloadCenter.getInstance().getReportListener().onComplete(entry);
            finishTask(context, entry);
        }

        // Progress only: the event is forwarded and the worker stays in activeWorkers.
        @Override
        public void onDownloading(Context context, FitDownloadEntry entry) {
            String log = "fitDownloadEntry：" + entry.getUrl() + "---onDownloadingDsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
            DownloadCenter.getInstance().getReportListener().onEntryUpdated(entry);
        }

        // The ReportListener hears first, then finishTask frees the slot and promotes a waiting
        // entry. Finally the stored record is deleted, and delete failures are only printed.
        @Override
        public void onError(Context context, FitDownloadEntry entry) {
            String log = "fitDownloadEntry：" + entry.getUrl() + "---onErrorDsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
            DownloadCenter.getInstance().getReportListener().onError(entry);
            finishTask(context, entry);
            try {
                database.delete(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPause(Context context, FitDownloadEntry entry) {
            String log = "fitDownloadEntry：" + entry.getUrl() + "---onPauseDsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
            DownloadCenter.getInstance().getReportListener().onPaused(entry);
            finishTask(context, entry);
        }

        @Override
        public void onWait(Context context, FitDownloadEntry entry) {
            String log = "fitDownloadEntry：" + entry.getUrl() + "---onWaitDsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
            DownloadCenter.getInstance().getReportListener().onWaiting(entry);
        }

        @Override
        public void onReport(Context context, FitDownloadReportMessage msg) {
            String log = "OnReportMessage:" + msg.toString();
            DownloadCenter.getInstance().getReportListener().onReport(msg);
        }
    };

    /**
     * Events a DownloadWorker raises. onComplete, onPause and onError end a run here, while the
     * other three only forward.
     */
    public interface DownloadCallback {
        void onDownloading(Context context, FitDownloadEntry entry);

        void onPause(Context context, FitDownloadEntry entry);

        void onError(Context context, FitDownloadEntry entry);

        void onComplete(Context context, FitDownloadEntry entry);

        void onWait(Context context, FitDownloadEntry entry);

        void onReport(Context context, FitDownloadReportMessage msg);
    }

    /**
     * Each worker's read loop breaks at its next check and reports a pause. Both collections are
     * then emptied, so those pause callbacks find no queued entry to promote unless new ones are
     * enqueued meanwhile.
     */
    public void cancelAll() {
        for (String url : activeWorkers.keySet()) {
            activeWorkers.get(url).setPaused(true);
        }
        activeWorkers.clear();
        waitingQueue.clear();
    }

    public void enqueue(Context context, FitDownloadEntry fitDownloadEntry) {
        // With no network the entry fails at once; listener.onError also runs finishTask and
        // deletes the stored record.
        if (!NetworkUtils.isNetworkAvailable()) {
            listener.onError(context, fitDownloadEntry);
            return;
        }
        // Same URL already downloading: the request is ignored.
        if (activeWorkers.containsKey(fitDownloadEntry.getUrl())) {
            String log = "---正在下载任务" + activeWorkers + ",Dsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
            return;
        }
        //优先复用同名文件避免重复下载
        if (DownloadUtils.tryReuseDownload(database, fitDownloadEntry, planDir, cacheDir, videoDir)) {
            // A usable file already exists, so the stored copy is reported complete. onComplete
            // runs finishTask, which can start a waiting entry.
            String log = "fitDownloadEntry：" + fitDownloadEntry.getUrl() + "---文件已存在";
            listener.onComplete(context, resolveEntry(fitDownloadEntry));
            return;
        }

        // At most three workers are started from here. Example: with three active, a new URL is
        // appended and gets onWait. With two active, it falls to the last branch and the count
        // becomes three.
        if (activeWorkers.size() > 2 && !isQueued(fitDownloadEntry)) {
            waitingQueue.add(fitDownloadEntry);
            listener.onWait(context, fitDownloadEntry);
            String log = "---加入等待队列" + activeWorkers + ",Dsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
        } else if (isQueued(fitDownloadEntry)) {
            // Already waiting: nothing changes, so its place in the queue is kept.
            String log = "---正在等待队列" + activeWorkers + ",Dsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
        } else {
            String log = "---开始下载" + activeWorkers + ",Dsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
            // The worker schedules its download inside newWorker, before the put; it works on the
            // resolved database copy, not the caller's object.
            activeWorkers.put(fitDownloadEntry.getUrl(), workerFactory.createTask(resolveEntry(fitDownloadEntry)).newWorker(context, listener));
        }
    }

    /**
     * Linear scan comparing URLs with equals, so the cost grows with the queue length.
     */
    public final boolean isQueued(FitDownloadEntry entry) {
        for (int i = 0; waitingQueue.size() > i; i++) {
            if (waitingQueue.get(i).getUrl().equals(entry.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing by URL does nothing when the entry was never active, as on the network-error and
     * reuse paths.
     */
    public final void finishTask(Context context, FitDownloadEntry entry) {
        try {
            activeWorkers.remove(entry.getUrl());
            // State 5 is set on the worker's failure paths; such entries are not saved here.
            if (entry.getState() != 5) {
                // 保存到数据库
                database.save(entry);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // One waiting entry is promoted per finished one, in arrival order, so this step never
        // raises the active count above its previous value.
        if (!waitingQueue.isEmpty()) {
            FitDownloadEntry first = waitingQueue.remove(0);
            try {
                activeWorkers.put(first.getUrl(), workerFactory.createTask(resolveEntry(first)).newWorker(context, listener));
            } catch (Throwable e) {
                e.printStackTrace();
                // onError calls finishTask again, so a failed start moves straight on to the next
                // waiting entry.
                listener.onError(context, first);
            }
        }
        String log = "fitDownloadEntry：" + entry.getUrl() + "---更新数据Dsize:" + activeWorkers.size() + ",Wsize:" + waitingQueue.size();
    }

    /**
     * If a stored record exists for the URL, that record is returned with the given URL copied
     * onto it, so the worker starts from whatever it holds. Otherwise the given entry is saved,
     * with save errors ignored, and returned. If the lookup throws, null is returned.
     */
    public final FitDownloadEntry resolveEntry(FitDownloadEntry fitDownloadEntry) {
        FitDownloadEntry fitDownloadEntry1 = null;
        try {
            if (database.findByUrl(fitDownloadEntry.getUrl()) != null) {
                fitDownloadEntry1 = database.findByUrl(fitDownloadEntry.getUrl());
                fitDownloadEntry1.setUrl(fitDownloadEntry.getUrl());
                return fitDownloadEntry1;
            }
        } catch (Throwable e) {
            return fitDownloadEntry1;
        }
        try {
            database.save(fitDownloadEntry);
        } catch (Throwable e) {
        }
        return fitDownloadEntry;
    }

    /**
     * Deletes the staging directory, the one DownloadWorker.resolvePaths uses for in-progress
     * files.
     */
    public void clearCache() {
        FileUtils.delete(cacheDir);
    }

}
