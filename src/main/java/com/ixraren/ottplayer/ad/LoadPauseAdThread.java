/*
 * Fetches a pause ad on its own thread, using the fixed pause-ad position as the ad id, and stores
 * the result in the manager's pending list rather than the main ad list. Only the first pending
 * entry is prepared. Material loading starts only when the pause-ad listener exists and that entry
 * has a media file with a non-empty URL.
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.AdPosition;
import com.ixraren.protocols.utils.LogUtils;

public final class LoadPauseAdThread extends Thread {
    public VastAdInfoManager loader;
    public volatile BaseBipReport adResponse = null;
    public volatile boolean cancelled = false;
    public LoadPauseAdThread(VastAdInfoManager manager) {
        super();
        loader = manager;
    }
    @Override
    public final void run() {
        // The begin callbacks and the request with everything after it are in separate tries.
        // An exception from the request or later is reported through notifyAdInfosLoadFailed.
        try {
            if (VastAdInfoManager.getMonitorListener(loader)!= null){
                LogUtils.e("AD--", "pause ad load begin");
                // The monitor gets onDisplayAdBegin here, not the request-begin callback that the
                // other loaders send.
                VastAdInfoManager.getMonitorListener(loader).onDisplayAdBegin();
            }
            if (VastAdInfoManager.getPauseAdListener(loader) != null) {
                VastAdInfoManager.getPauseAdListener(loader).onPauseAdLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
        adResponse = loader.createRequestParams(true);
        VastAdInfoManager.setPendingAdInfos(loader, AdInfoLoader.create(VastAdInfoManager.getContext(loader), adResponse)
        .requestVastAds(AdPosition.VAST_PAUSE_AD, VastAdInfoManager.getAdParam(loader)));
        if (VastAdInfoManager.getPendingAdInfos(loader) != null && !VastAdInfoManager.getPendingAdInfos(loader).isEmpty())
        {
            if (VastAdInfoManager.getMonitorListener(loader) != null) {
                LogUtils.e("AD--", "pause ad load end");
                VastAdInfoManager.getMonitorListener(loader).onRequestAdInfoEnd();
            }

            // The list was checked as non-empty above, so entry 0 exists; later entries are
            // ignored.
            VastAdInfo adInfo = VastAdInfoManager.getPendingAdInfos(loader).get(0);
            if (adInfo!= null) {
                VastAdInfoManager.processAdInfo(loader, adInfo);
            }
            // A non-empty result whose first entry lacks a media URL fires neither the loaded
            // callback nor a failure.
            if (VastAdInfoManager.getPauseAdListener(loader) != null && adInfo != null
                    && adInfo.currentMediaFile != null && !TextUtils.isEmpty(adInfo.currentMediaFile.url))
            {
                VastAdInfoManager.getPauseAdListener(loader).onAdinfoloaded();
                VastAdInfoManager.loadPauseAdMaterial(loader, adInfo);
            }
        } else {
            LogUtils.e("AD--", "adInfos is empty");
            // This uses the same codes as the other loaders: the HTTP error code with "2" when one
            // is present, otherwise the HTTP status with "101".
            if (VastAdInfoManager.getAdParam(loader) != null) {
                if (!TextUtils.isEmpty(VastAdInfoManager.getAdParam(loader).getHttpErrorCode())) {
                    loader.notifyAdRequestError(VastAdInfoManager.getAdParam(loader).getRequestUrl(), VastAdInfoManager.getAdParam(loader).getHttpErrorCode(), "2"); // 网络异常
                } else {
                    loader.notifyAdRequestError(VastAdInfoManager.getAdParam(loader).getRequestUrl(), VastAdInfoManager.getAdParam(loader).getHttpStatusCode(), "101"); //无广告
                }
            }
            VastAdInfoManager.notifyAdInfosLoadFailed(loader);
        }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures here go through the manager's notifyAdInfosLoadFailed, whereas the
            // play-status loaders call the listener directly.
            VastAdInfoManager.notifyAdInfosLoadFailed(loader);
        }
    }
}
