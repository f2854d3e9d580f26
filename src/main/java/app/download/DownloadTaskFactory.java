package app.download;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;

/**
 * Factory responsible for constructing {@link DownloadTask} instances.
 */
public class DownloadTaskFactory {

    public DownloadTask createTask(FitDownloadEntry entry) {
        return DownloadTask.forEntry(entry);
    }
}
