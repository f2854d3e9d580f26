/*
 * Serializable holder carrying one FitDownloadEntry. The no-argument constructor leaves the entry
 * null until the public field is assigned.
 */
package com.tv.wellavex.ui.fitness.event;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;

import java.io.Serializable;

public class FitDownLoadEvent implements Serializable {

    public FitDownloadEntry fitDownloadEntry;

    public FitDownLoadEvent() {
    }

    public FitDownloadEntry getFitDownloadEntry() {
        return fitDownloadEntry;
    }

    public FitDownLoadEvent(FitDownloadEntry fitDownloadEntry) {

        this.fitDownloadEntry = fitDownloadEntry;
    }
}
