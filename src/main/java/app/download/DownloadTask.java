package app.download;

import android.content.Context;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;

import app.download.worker.DownloadManager2;
import app.download.worker.DownloadWorker;
import app.http.request.HttpRequest;

/**
 * Represents a download job for one entry and creates the {@link DownloadWorker} that runs it.
 */
public final class DownloadTask extends HttpRequest {

    public final FitDownloadEntry entry;

    public DownloadTask(FitDownloadEntry entry) {
        this.entry = entry;
    }

    /**
     * Convenience factory used by {@link DownloadTaskFactory}.
     */
    public static DownloadTask forEntry(FitDownloadEntry entry) {
        return new DownloadTask(entry);
    }

    public DownloadWorker newWorker(Context context, DownloadManager2.DownloadCallback callback) {
        DownloadWorker job = new DownloadWorker();
        job.start(context, this, entry, callback);
        return job;
    }
}
