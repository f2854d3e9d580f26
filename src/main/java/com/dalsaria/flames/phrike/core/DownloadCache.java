package com.dalsaria.flames.phrike.core;

import com.dalsaria.flames.phrike.db.DownloadDbManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;
import app.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The downloads the service knows, by id. Each change is stored and posted on the EventBus as a
 * PhrikeApkDownloadEvent.
 */
public final class DownloadCache {

    /** Told by a running task each time its entry changes. */
    public interface TaskListener {
        void onEntryChanged(DownloadEntry entry);
    }

    private static final DownloadCache instance = new DownloadCache();
    private final Map<String, DownloadEntry> entries = new LinkedHashMap<String, DownloadEntry>();

    private final TaskListener taskListener = new TaskListener() {
        @Override
        public void onEntryChanged(DownloadEntry entry) {
            DownloadDbManager.getInstance().saveOrUpdate(entry);
        }
    };

    public static DownloadCache getInstance() {
        return instance;
    }

    public TaskListener getTaskListener() {
        return taskListener;
    }

    public synchronized void addEntry(String id, DownloadEntry entry) {
        entries.put(id, entry);
    }

    public synchronized DownloadEntry getEntry(String id) {
        return entries.get(id);
    }

    public synchronized ArrayList<DownloadEntry> getAllEntries() {
        return new ArrayList<DownloadEntry>(entries.values());
    }

    public void notifyUpdate(DownloadEntry entry) {
        synchronized (this) {
            entries.put(entry.id, entry);
        }
        EventBus.getDefault().post(new PhrikeApkDownloadEvent(entry));
    }

    public synchronized void removeEntry(DownloadEntry entry) {
        entries.remove(entry.id);
        DownloadDbManager.getInstance().deleteById(entry.id);
    }

    public synchronized void deleteEntry(String id) {
        entries.remove(id);
        DownloadDbManager.getInstance().deleteById(id);
    }
}
