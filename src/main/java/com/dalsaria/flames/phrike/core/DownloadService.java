/*
 * Runs as an Android service that takes download commands from start intents, runs up to a
 * configured number of DownloadTasks at once and queues the rest. Every status change is mirrored
 * into the database and DownloadCache. onCreate restores the stored entries, then onStartCommand
 * reads an action code plus one entry or a list, and dispatchAction or dispatchBatch routes it to
 * the start, pause, cancel and delete helpers. Tasks share one single-thread executor and the
 * service's handler, and removeTask frees a slot and promotes the next waiting entry. The waiting
 * queue and running map are static, so they are shared across service instances in the process.
 */
package com.dalsaria.flames.phrike.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.dalsaria.flames.phrike.db.DownloadDbManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("NewApi")
public class DownloadService extends Service {

	/**
	 * Set in onCreate and copied into DownloadConfig.context; it stays null until the service has
	 * been created.
	 */
	public static Context appContext;

	/**
	 * Single-thread executor handed to every task, so whatever the tasks submit to it runs one job
	 * after another.
	 */
	private ExecutorService executor;
	/**
	 * Created with this service during field initialisation and passed to each new DownloadTask.
	 */
	private Handler handler = new DownloadHandler(this);

	/**
	 * FIFO of entries held back while the running count is at the limit; contains and remove match
	 * by entry id through DownloadEntry.equals.
	 */
	private static LinkedBlockingQueue<DownloadEntry> waitingQueue = new LinkedBlockingQueue<>();
	/**
	 * Running tasks keyed by entry id; its size is what startDownload compares against the maximum
	 * download count.
	 */
	private static HashMap<String, DownloadTask> runningTasks = new HashMap<>();

	private DownloadDbManager database;
	DownloadCache cache;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = getApplicationContext();
		DownloadConfig.context = appContext;
		executor = Executors.newSingleThreadExecutor();

		cache = DownloadCache.getInstance();
		database = DownloadDbManager.getInstance();

		restoreEntries();
	}

	/**
	 * Each stored entry in downloading, connecting or waiting state is reset to paused. With
	 * auto-resume it then goes through startDownload, which saves it and either runs or queues it;
	 * otherwise it is only saved as paused. Every entry, whatever its status, ends up in the
	 * cache.
	 */
	private void restoreEntries() {
		ArrayList<DownloadEntry> data = database.queryAll();
		if (data == null) {
			return;
		}

		for (DownloadEntry entry : data) {
			if (entry.status == DownloadStatus.downloading
					|| entry.status == DownloadStatus.connecting
					|| entry.status == DownloadStatus.waiting) {
				if (DownloadConfig.getInstance().isAutoResumeDownload()) {
					entry.status = DownloadStatus.paused;
					startDownload(entry);
				} else {
					entry.status = DownloadStatus.paused;
					database.saveOrUpdate(entry);
				}
			}
			cache.addEntry(entry.id, entry);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// When the extra is absent the action defaults to -1, which falls through to the default
		// case and does nothing.
		if (intent != null) {
			DownloadEntry entry = (DownloadEntry) intent
					.getSerializableExtra("key_download_entry");
			int action = intent.getIntExtra("key_download_action", -1);

			dispatchAction(action, entry);
		}

		// The same intent is checked again for a list of entries; only actions 7 and 8 act on it,
		// and an empty list is ignored.
		if (intent != null) {
			List<DownloadEntry> dataList = (List<DownloadEntry>) intent
					.getSerializableExtra("key_download_all_entry");
			int action = intent.getIntExtra("key_download_action", -1);
			if (dataList != null && dataList.size() > 0) {
				dispatchBatch(action, dataList);
			}
		}

		// START_STICKY lets the system recreate the service after it is killed, possibly with a
		// null intent, which the checks above allow for.
		return START_STICKY;
	}

	private void dispatchBatch(int action, List<DownloadEntry> dataList) {
		switch (action) {
		case 7:
			startAll(dataList);
			break;

		case 8:
			cancelAll(dataList);
			break;

		default:
			break;
		}
	}

	/**
	 * Codes 1 and 3 both start a download, 2 pauses, 4 cancels, 5 pauses everything, 6 restarts
	 * every cached entry and 9 deletes. Codes 5 and 6 ignore the entry.
	 */
	private void dispatchAction(int action, DownloadEntry entry) {
		switch (action) {
		case 1:
			startDownload(entry);
			break;

		case 2:
			pauseDownload(entry);
			break;

		case 3:
			startEntry(entry);
			break;
		case 4:
			cancelDownload(entry);
			break;

		case 5:
			pauseAll();
			break;

		case 6:
			startStored();
			break;

		case 9:
			deleteDownload(entry);
			break;

		default:
			break;
		}
	}

	private void startAll(List<DownloadEntry> dataList) {
		if (dataList != null) {
			Iterator<DownloadEntry> iterator = dataList.iterator();
			while (iterator.hasNext()) {
				DownloadEntry entry = iterator.next();
				startDownload(entry);
			}
		}
	}

	private void cancelAll(List<DownloadEntry> dataList) {
		if (dataList != null) {
			Iterator<DownloadEntry> iterator = dataList.iterator();
			while (iterator.hasNext()) {
				DownloadEntry entry = iterator.next();
				cancelDownload(entry);
			}
		}

	}

	private void startStored() {
		ArrayList<DownloadEntry> data = cache.getAllEntries();
		if (data != null) {
			for (DownloadEntry entry : data) {
				startDownload(entry);
			}
		}
	}

	/**
	 * Drains the waiting queue, marking each entry paused and notifying the cache without saving
	 * it to the database. It then pauses every running task and clears the map, which frees all
	 * slots.
	 */
	private void pauseAll() {
		while (waitingQueue.iterator().hasNext()) {
			DownloadEntry entry = waitingQueue.poll();
			entry.status = DownloadStatus.paused;
			cache.notifyUpdate(entry);
		}
		for (Map.Entry<String, DownloadTask> entry : runningTasks.entrySet()) {
			entry.getValue().pause();
		}
		runningTasks.clear();
	}


	/**
	 * Completed entries are only re-announced. At the limit, an entry already running is ignored,
	 * an entry already queued only has its status forced to waiting, and any other entry is
	 * queued, marked waiting, saved and announced. Below the limit it runs at once. Example: with
	 * a maximum of 3 and 3 tasks running, a new entry is queued, and when removeTask drops one
	 * task it is polled and started.
	 */
	private void startDownload(DownloadEntry entry) {
		if(entry.status == DownloadStatus.completed) {
			cache.notifyUpdate(entry);
			return;
		}
		if (runningTasks.size() >= DownloadConfig.getInstance()
				.getMaxDownloadCount()) {
			Iterator<DownloadTask> iterator = runningTasks.values()
					.iterator();
			while (iterator.hasNext()) {
				DownloadTask downloadTask = iterator.next();
				// Duplicates of running entries are only looked for here at the limit; below it,
				// runTask's id check keeps a second task from starting.
				if(downloadTask.getEntry().equals(entry)) {
					Log.d("yl", getClass().getName() + "--------------已经包含该信息了: " + entry.packName);
					return;
				}
			}
			if (waitingQueue.contains(entry)) {
				if (entry.status != DownloadStatus.waiting) {
					entry.status = DownloadStatus.waiting;
					DownloadDbManager.getInstance().saveOrUpdate(entry);
					cache.notifyUpdate(entry);
				}

				return;
			}

			Log.d("yl",  getClass().getName() + "--------------添加一个下载到等待队列中: " + entry.packName);
			waitingQueue.offer(entry);

			entry.status = DownloadStatus.waiting;
			DownloadDbManager.getInstance().saveOrUpdate(entry);
			cache.notifyUpdate(entry);
		} else {
			Log.d("yl",  getClass().getName() + "--------------开始进行一个下载: " + entry.packName + " " + entry.id);
			runTask(entry);
		}
	}

	private void startEntry(DownloadEntry entry) {
		startDownload(entry);
	}

	/**
	 * Deletes the partial file first, then cancels the running task or drops the entry from the
	 * queue. The entry's counters are zeroed and it is marked cancelled, then the cache is
	 * notified before the entry is removed from it. The task stays in runningTasks until
	 * removeTask is called.
	 */
	final void cancelDownload(DownloadEntry entry) {
		deleteDownloadFile(entry.id);

		DownloadTask task = runningTasks.get(entry.id);
		if (task != null) {
			task.cancel();
			if (task.getEntry() != null)
				task.getEntry().status = DownloadStatus.cancelled;
		} else {
			waitingQueue.remove(entry);
		}

		entry.status = DownloadStatus.cancelled;
		entry.currentLength = 0;
		entry.totalLength = 0;

		cache.notifyUpdate(entry);
		cache.removeEntry(entry);

	}

	/**
	 * Cancels the task or dequeues the entry like a cancel, but leaves the entry's status alone
	 * and lets DownloadCache.deleteEntry remove it by id.
	 */
	private void deleteDownload(DownloadEntry entry) {
		DownloadTask task = runningTasks.get(entry.id);
		if (task != null) {
			task.cancel();
		} else {
			waitingQueue.remove(entry);
		}
		deleteDownloadFile(entry.id);

		DownloadCache.getInstance().deleteEntry(entry.id);
	}

	/**
	 * A running task is told to pause and stays in the map. Otherwise a completed entry keeps its
	 * status and is only re-announced, and any other entry is marked paused, saved and announced.
	 */
	final void pauseDownload(DownloadEntry entry) {
		DownloadTask task = runningTasks.get(entry.id);
		if (task != null) {
			task.pause();
		} else {
			if(entry.status == DownloadStatus.completed){
				entry.status = DownloadStatus.completed;
				cache.notifyUpdate(entry);
			}else{
				entry.status = DownloadStatus.paused;
				DownloadDbManager.getInstance().saveOrUpdate(entry);
				cache.notifyUpdate(entry);
			}
		}

	}

	/**
	 * Synchronized on the service; a task is built and started only when no task exists for this
	 * id, and it is recorded after start.
	 */
	synchronized private void runTask(DownloadEntry entry) {
		if (runningTasks != null && entry != null) {
			if (!runningTasks.containsKey(entry.id)) {
				DownloadTask task = new DownloadTask(entry,handler, executor, appContext,cache.getTaskListener());
				if (task != null) {
					task.start();
					runningTasks.put(entry.id, task);
				}
			}
		}
	}


	/**
	 * The file path comes from DownloadConfig by entry id; the result of delete is not checked.
	 */
	private void deleteDownloadFile(String id) {
		File file = DownloadConfig.getInstance().getDownloadFile(id);
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	// Drops the entry's task and starts the next waiting entry, if any.
	void removeTask(DownloadEntry entry) {
		DownloadTask task = runningTasks.remove(entry.id);
		waitingQueue.remove(entry);

		if (task != null) {
			task.cancel();
		}

		// One waiting entry is promoted per removal, and it goes through startDownload so the
		// limit is checked again.
		DownloadEntry waitingEntry = waitingQueue.poll();
		if (waitingEntry != null) {
			startDownload(waitingEntry);
		}
	}

}
