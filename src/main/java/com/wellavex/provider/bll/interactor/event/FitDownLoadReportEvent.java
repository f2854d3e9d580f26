/*
 * Event object carrying one FitDownloadReportMessage; the no-argument constructor leaves the
 * message null, and with no setter only direct assignment to the public field fills it afterwards.
 */
package com.wellavex.provider.bll.interactor.event;

import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;

import java.io.Serializable;

/**
 * 数据上报消息
 */

public class FitDownLoadReportEvent implements Serializable {

    public FitDownloadReportMessage fitDownloadReportMessage;

    public FitDownLoadReportEvent() {

    }

    public FitDownloadReportMessage getFitDownloadReportMessage() {
        return fitDownloadReportMessage;
    }

    public FitDownLoadReportEvent(FitDownloadReportMessage fitDownloadReportMessage) {
        this.fitDownloadReportMessage = fitDownloadReportMessage;
    }
}
