/*
 * Forwards download-worker callbacks to the default EventBus. Every entry callback posts the same
 * FitDownLoadEvent type, whether the entry was updated, paused, failed, completed or is waiting.
 * Subscribers therefore learn the state from the entry itself and not from the event type. Report
 * messages go out as a separate FitDownLoadReportEvent.
 */
package app.fitness.download.event;

import com.wellavex.provider.bll.interactor.event.FitDownLoadReportEvent;
import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;
import com.tv.wellavex.ui.fitness.event.FitDownLoadEvent;

import app.event.EventBus;
import app.download.worker.ReportListener;

public class FitDownloadListener implements ReportListener {

    @Override
    public void onEntryUpdated(FitDownloadEntry downloadEntry) {
        String msg = "onDownloading entry:" + downloadEntry;
        // The event carries only the entry and not which callback fired, so the callbacks below
        // differ only in the string they build.
        FitDownLoadEvent event = new FitDownLoadEvent(downloadEntry);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPaused(FitDownloadEntry downloadEntry) {
        String msg = "onActivityPause entry:" + downloadEntry;
        FitDownLoadEvent event = new FitDownLoadEvent(downloadEntry);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError(FitDownloadEntry downloadEntry) {
        String msg = "onError entry:" + downloadEntry;
        FitDownLoadEvent event = new FitDownLoadEvent(downloadEntry);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onComplete(FitDownloadEntry downloadEntry) {
        String msg = "onComplete entry:" + downloadEntry;
        FitDownLoadEvent event = new FitDownLoadEvent(downloadEntry);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onWaiting(FitDownloadEntry downloadEntry) {
        String msg = "onWait entry:" + downloadEntry;
        FitDownLoadEvent event = new FitDownLoadEvent(downloadEntry);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onReport(FitDownloadReportMessage reportData) {
        // A null reportData throws NullPointerException here, before any event is posted.
        String msg = "onReportMessage entry:" + reportData.toString();
        FitDownLoadReportEvent event = new FitDownLoadReportEvent(reportData);
        EventBus.getDefault().post(event);
    }
}
