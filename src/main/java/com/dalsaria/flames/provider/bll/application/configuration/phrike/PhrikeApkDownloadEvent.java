package com.dalsaria.flames.provider.bll.application.configuration.phrike;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

/** A message-centre download changed. */
public class PhrikeApkDownloadEvent {

    private final DownloadEntry apkEntity;

    public PhrikeApkDownloadEvent(DownloadEntry apkEntity) {
        this.apkEntity = apkEntity;
    }

    public DownloadEntry getApkEntity() {
        return apkEntity;
    }
}
