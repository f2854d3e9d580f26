package com.dalsaria.flames.provider.bll.application.configuration.carpo;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

/** The installer finished with a downloaded package. */
public class CarpoEvent {

    private final DownloadEntry downloadEntry;

    public CarpoEvent(DownloadEntry downloadEntry) {
        this.downloadEntry = downloadEntry;
    }

    public DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }
}
