/*
 * Declares download bookkeeping: reporting a download message as an Observable Integer, saving an
 * entry with a Context, and pausing, resuming or removing downloads by name.
 */
package app.data.repository;

import android.content.Context;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;
import io.reactivex.Observable;

public interface DownloadApi {

    Observable<Integer> reportDownload(FitDownloadReportMessage messeage);

    void saveDownloadEntry(Context context, FitDownloadEntry entry);

    void pauseDownloads();

    void resumeDownloads();

    void removeDownload(String name);
}
