/*
 * Downloads one ad material file on whichever thread runs this task, then ends the
 * material-download timing on the monitor listener regardless of what the download returned; only
 * a thrown exception skips that notice.
 */
package com.ixraren.ottplayer.ad;

import com.ixraren.ottplayer.ad.utils.AdUtils;

public final class AdMaterialDownloadTask implements Runnable {
    public String materialUrl;
    public VastAdInfoManager controller;

    public AdMaterialDownloadTask(VastAdInfoManager manager, String materialUrl) {
        this.controller = manager;
        this.materialUrl = materialUrl;
    }

    @Override
    public final void run() {
        AdUtils.downLoadFile(materialUrl);
        if (VastAdInfoManager.getMonitorListener(controller) != null) {
            VastAdInfoManager.getMonitorListener(controller).onDownloadAdMaterialEnd();
        }
    }
}
