package download.support.core.store;

import android.content.Context;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;

import java.util.List;

/** DownloadService's store of entries: the downloader's database, telling watchers of each save. */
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
    }

    public void delete(DownloadEntry entry) {
        DBController.getInstance(context).delete(entry);
        DownloadManager.getInstance(context).notifyChanged(entry);
    }
}
