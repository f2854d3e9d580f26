/*
 * Single entry point that sends download commands to DownloadService as intents carrying an action
 * code and the entries, and lets observers subscribe to EntryStore. The first getInstance call
 * keeps its context and starts the service at once. Every start call goes through shouldDispatch,
 * which reads config directly, so initConfig or getConfig must run before any start request.
 */
package app.download2;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.downloader.core.DownloadService;
import com.dalvino.downloader.entities.DownloadEntry;

import app.download.observer.EntryObserver;
import app.download.observer.EntryStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager2 {

    public Context context;
    public DownloadConfig2 config;
    public long lastDispatchTime = 0;

    public static DownloadManager2 instance;

    public DownloadManager2(Context context) {
        this.context = context;
        context.startService(new Intent(context, DownloadService.class));
    }

    public void initConfig(String folderName) {
        // Only the first folder name takes effect, and later calls keep the existing config.
        if (config == null) {
            DownloadConfig2.DownloadConfigBuilder builder = new DownloadConfig2.DownloadConfigBuilder(context);
            builder.setFolderName(folderName);
            config = builder.build();
        }
    }

    public final boolean shouldDispatch() {
        long cur = System.currentTimeMillis();
        // The comparison is strictly greater. With a 1000 ms interval and a dispatch at 5000, a
        // call at 6000 is refused and one at 6001 passes. Refused calls are dropped, not queued.
        if (cur - lastDispatchTime > config.getMinOperateInterval()) {
            lastDispatchTime = cur;
            return true;
        }
        return false;
    }

    public DownloadConfig2 getConfig() {
        if (null == config) {
            initConfig("ExampleDownload");
        }
        return config;
    }

    public void unregisterObserver(EntryObserver observer) {
        EntryStore.getInstance(context).deleteObserver(observer);
    }


    public static synchronized DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager2(context);
        }
        return instance;
    }


    public void startEntries(List<DownloadEntry> down_entries) {
        if (!shouldDispatch()) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        // The list must be Serializable at run time, as ArrayList is, or the cast throws
        // ClassCastException.
        intent.putExtra("key_download_all_entry", (Serializable) down_entries);
        intent.putExtra("key_download_action", 7);
        context.startService(intent);
    }

    public void startDownload(DownloadEntry entry) {
        if (!shouldDispatch()) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", 1);
        context.startService(intent);
    }


    public void registerObserver(EntryObserver observer) {
        EntryStore.getInstance(context).addObserver(observer);
    }


    public void resumePaused() {
        // Sends every stored entry as one batch, whatever its status, and is subject to the same
        // throttle as the other start calls.
        LinkedHashMap<String, DownloadEntry> entries = EntryStore.getInstance(context).getEntries();
        if (entries != null) {
            List<DownloadEntry> allEntry = new ArrayList<>(entries.size());
            for (Map.Entry<String, DownloadEntry> listEntry : entries.entrySet()) {
                allEntry.add(listEntry.getValue());
            }
            startEntries(allEntry);
        }
    }


}
