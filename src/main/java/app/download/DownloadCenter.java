/*
 * Process-wide holder for the ReportListener that DownloadManager2's callback forwards every
 * download event to.
 */
package app.download;

import app.download.worker.ReportListener;

public class DownloadCenter {

    /**
     * The singleton is created when InstanceHolder is first touched, through either getInstance
     * method.
     */
    public static class InstanceHolder {
        public static final DownloadCenter instance = new DownloadCenter();

        public static DownloadCenter getInstance() {
            return instance;
        }
    }

    public static DownloadCenter getInstance() {
        return InstanceHolder.getInstance();
    }

    public ReportListener reportListener;

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public DownloadCenter() {
    }

    public ReportListener getReportListener() {
        return reportListener;
    }
}
