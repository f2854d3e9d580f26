/*
 * On its own thread, requests VAST ads for the manager's ad id and stores the result in the
 * manager's ad list. On a non-empty result it marks every ad as HTML, sorts the list and hands it
 * to the play-status listener. An empty result reports a request error and a load failure through
 * the manager. An exception goes straight to the listener's onAdInfosLoadFailed.
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.utils.VastAdInfoUtil;
import com.ixraren.protocols.utils.LogUtils;

public final class LoadHtmlAdThread extends Thread {
    public VastAdInfoManager loader;
    public volatile BaseBipReport adResponse = null;
    public volatile boolean cancelled = false;
    public LoadHtmlAdThread(VastAdInfoManager manager) {
        super();
        loader = manager;
    }
    @Override
    public final void run() {
        // This is read before the try, so a failure while getting the ad parameters is not handled
        // by the catch below and ends the thread.
        String adId = VastAdInfoManager.getAdParam(loader).getAdId();
        try {
            if (VastAdInfoManager.getMonitorListener(loader)!= null){
                VastAdInfoManager.getMonitorListener(loader).onReqeustAdInfoBegin();
            }
            if (VastAdInfoManager.getPlayStatusListener(loader)!= null && VastAdInfoManager.getPlayStatusListener(loader)!= null){
                LogUtils.d("AD--", "natant ad loading");
                VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoading();
            }
            // The built request data is kept in the volatile adResponse field, where other threads
            // can read it, and is then given to AdInfoLoader.
            adResponse = loader.createRequestParams(true);
            VastAdInfoManager.setAdInfoList(loader, AdInfoLoader.create(VastAdInfoManager.getContext(loader), adResponse).requestVastAds(adId, VastAdInfoManager.getAdParam(loader)));
            if (VastAdInfoManager.getAdInfoList(loader) != null && !VastAdInfoManager.getAdInfoList(loader).isEmpty()) {

                if (VastAdInfoManager.getMonitorListener(loader) != null) {
                    LogUtils.d("AD--", "vast ad end");
                    VastAdInfoManager.getMonitorListener(loader).onRequestAdInfoEnd();
                }
                if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    // Play mode and sort order are set only when a play-status listener exists.
                    // Without one, the list keeps its loaded order and modes.
                    for (VastAdInfo vastAdInfo : VastAdInfoManager.getAdInfoList(loader)) {
                        vastAdInfo.playMode = VastAdInfo.PlayMode.HTML;
                    }
                    VastAdInfoManager.setAdInfoList(loader, VastAdInfoUtil.sortVastAdInfo(VastAdInfoManager.getAdInfoList(loader)));
                    VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoadSucceed(VastAdInfoManager.getAdInfoList(loader));
                }
            } else { //final ads set is empty
                LogUtils.e("AD--", "adInfos is empty");
                if (VastAdInfoManager.getAdParam(loader) != null) {
                    // When an HTTP error code is present it is reported with code "2"; otherwise
                    // the HTTP status is reported with "101".
                    if (!TextUtils.isEmpty(VastAdInfoManager.getAdParam(loader).getHttpErrorCode())) {
                        loader.notifyAdRequestError(VastAdInfoManager.getAdParam(loader).getRequestUrl(), VastAdInfoManager.getAdParam(loader).getHttpErrorCode(), "2"); // 网络异常
                    } else  {
                        loader.notifyAdRequestError(VastAdInfoManager.getAdParam(loader).getRequestUrl(), VastAdInfoManager.getAdParam(loader).getHttpStatusCode(), "101"); //无广告
                    }
                }
                VastAdInfoManager.notifyAdInfosLoadFailed(loader);
            }
        } catch (Exception e) {
            LogUtils.e("AD--","LoadVastAdThread.run: " + e.toString());
            if (VastAdInfoManager.getPlayStatusListener(loader)!= null) {
                VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoadFailed();
            }
        }
    }

    /**
     * The byte argument is not read, so this builds the same thread as the one-argument
     * constructor.
     */
    public LoadHtmlAdThread(VastAdInfoManager manager, byte ignored) {
        this(manager);
    }
}
