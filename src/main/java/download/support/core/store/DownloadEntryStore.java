package download.support.core.store;

import android.content.Context;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;

import app.download.observer.EntryStore;

import java.util.List;

/**
 * DownloadService's store of entries: the downloader's database; each change is told to
 * DownloadManager's watchers and put in the app's EntryStore, which DownloadManager2's observers watch.
 */
public class DownloadEntryStore {

    private static DownloadEntryStore instance;
    private final Context context;

    private DownloadEntryStore(Context context) {
        this.context = context;
    }

    public static synchronized DownloadEntryStore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadEntryStore(context);
        }
        return instance;
    }

    public boolean contains(String id) {
        return queryById(id) != null;
    }

    public DownloadEntry queryById(String id) {
        return DBController.getInstance(context).queryById(id);
    }

    public List<DownloadEntry> queryAll() {
        return DBController.getInstance(context).queryAll();
    }

    public void save(DownloadEntry entry) {
        DBController.getInstance(context).newOrUpdate(entry);
        DownloadManager.getInstance(context).notifyChanged(entry);
        EntryStore.getInstance(context).putEntry(entry);
    }

    public void delete(DownloadEntry entry) {
        DBController.getInstance(context).delete(entry);
        DownloadManager.getInstance(context).notifyChanged(entry);
        EntryStore.getInstance(context).removeEntry(entry);
    }
}
