/*
 * Receives download events that DownloadManager2's callback forwards without the Context:
 * per-entry state changes and report messages.
 */
package app.download.worker;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;

public interface ReportListener {

    void onEntryUpdated(FitDownloadEntry entry);

    void onPaused(FitDownloadEntry entry);


    void onError(FitDownloadEntry entry);

    void onComplete(FitDownloadEntry entry);

    void onWaiting(FitDownloadEntry entry);

    void onReport(FitDownloadReportMessage msg);

}
