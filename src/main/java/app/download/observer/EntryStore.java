/*
 * Keeps download entries in memory, keyed by entry id in insertion order, and serves as the
 * Observable that entry observers register with. Only putEntry notifies observers, and removal is
 * silent. No method synchronizes access to the map.
 */
package app.download.observer;

import android.content.Context;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

public class EntryStore extends Observable {
    public LinkedHashMap<String, DownloadEntry> entries;

    public static EntryStore instance;

    public static synchronized EntryStore getInstance(Context context) {
        if (instance == null) {
            instance = new EntryStore(context);
        }
        return instance;
    }

    public EntryStore(Context context) {
        entries = new LinkedHashMap<>();
    }


    public void removeEntry(DownloadEntry entry){
        entries.remove(entry.id);
    }


    /**
     * Returns null rather than an empty list when no entry is paused, because the list is only
     * created on the first match.
     */
    public ArrayList<DownloadEntry> getPausedEntries() {
        ArrayList<DownloadEntry> results = null;
        for (Map.Entry<String, DownloadEntry> entry : entries.entrySet()) {
            if (entry.getValue().status == DownloadStatus.paused) {
                if (results == null) {
                    results = new ArrayList<>();
                }
                results.add(entry.getValue());
            }
        }
        return results;
    }

    public void putEntry(DownloadEntry entry) {
        if (entry == null) {
            return;
        }
        entries.put(entry.id, entry);
        // Observable.notifyObservers does nothing unless the changed flag is set first, so this
        // call must come before it.
        setChanged();
        notifyObservers(entry);
    }


    public DownloadEntry getEntry(String id) {
        return entries.get(id);
    }

    public boolean containsEntry(String id) {
        return entries.containsKey(id);
    }


    /**
     * Returns the live map, not a copy, so a caller's changes affect the store without notifying
     * observers.
     */
    public LinkedHashMap<String, DownloadEntry> getEntries() {
        return entries;
    }

}
