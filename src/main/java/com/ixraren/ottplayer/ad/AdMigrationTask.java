/*
 * Fetches the VAST ads for the manager's ad id on the running thread, and for each returned ad
 * processes its info and then downloads its material, in that order. When the fetch yields
 * nothing, a request error is reported with the request URL. It uses the HTTP error code with type
 * 2 when that code is set, and otherwise the HTTP status code with type 101.
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.protocols.utils.LogUtils;

import java.util.ArrayList;

public final class AdMigrationTask implements Runnable {
    public VastAdInfoManager controller;

    public AdMigrationTask(VastAdInfoManager manager) {
        this.controller = manager;
    }

    @Override
    public final void run() {
        // The ad id is read from the same ad param object that is passed as the second argument,
        // and the request params are built with true.
        ArrayList<VastAdInfo> adInfos = AdInfoLoader.create(VastAdInfoManager.getContext(controller),
                controller.createRequestParams(true)).fetchVastAds(VastAdInfoManager.getAdParam(controller).getAdId(), VastAdInfoManager.getAdParam(controller));
        if (adInfos != null && adInfos.size() != 0) {
            for (int i = 0; i < adInfos.size(); i++) {
                VastAdInfo info = adInfos.get(i);
                LogUtils.d("AD--", "begin migrate start_Ad");
                VastAdInfoManager.processAdInfo(controller, info);
                LogUtils.d("AD--", "begin download start_ad");
                VastAdInfoManager.downloadAdMaterial(controller, info);
            }

        } else {
            // Without an ad param, nothing is reported beyond the log line.
            if (VastAdInfoManager.getAdParam(controller) != null) {
                if (!TextUtils.isEmpty(VastAdInfoManager.getAdParam(controller).getHttpErrorCode())) {
                    controller.notifyAdRequestError(VastAdInfoManager.getAdParam(controller).getRequestUrl(), VastAdInfoManager.getAdParam(controller).getHttpErrorCode(), "2");
                } else {
                    controller.notifyAdRequestError(VastAdInfoManager.getAdParam(controller).getRequestUrl(), VastAdInfoManager.getAdParam(controller).getHttpStatusCode(), "101");
                }
            }

            LogUtils.d("AD--", "update start_ad fail because adinfo is null or size is 0");
        }
    }
}
