/*
 * Requests VAST ads on its own thread, prepares each one through the manager, then makes sure each
 * slot has ready material. When the main ad is not ready it swaps in the ad's backup, and it drops
 * the slot when neither is ready. The first ready slot is sent to the play-status listener and
 * stored as adIndex, and video ads not yet downloaded are fetched afterwards. skipLoad() lets
 * another thread stop the work before the ad request is sent.
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.protocols.utils.LogUtils;

public final class LoadVastAdSkippableThread extends Thread {
    public VastAdInfoManager loader;
    public volatile BaseBipReport adResponse = null;
    /**
     * This flag is checked once, between building the request data and sending the request;
     * setting it later has no effect on this run.
     */
    public volatile boolean skipLoad = false;
    public LoadVastAdSkippableThread(VastAdInfoManager manager) {
        super();
        loader = manager;
    }
    public final void skipLoad(){
        this.skipLoad = true;
    }
    @Override
    public final void run() {
        // This is read before the try, so a failure here is not caught below.
        String adId = VastAdInfoManager.getAdParam(loader).getAdId();
        try {
            if (VastAdInfoManager.getMonitorListener(loader)!= null){
                VastAdInfoManager.getMonitorListener(loader).onReqeustAdInfoBegin();
            }
            if (VastAdInfoManager.getPlayStatusListener(loader)!= null && VastAdInfoManager.getPlayStatusListener(loader)!= null){
                LogUtils.d("AD--", "vast ad loading");
                VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoading();
            }
            adResponse = loader.createRequestParams(true);
            if(skipLoad){
                LogUtils.d("AD--", "vast ad skipLoad");
                // Returning here fires no end, success or failure callback, so the listener has
                // seen only the loading notice.
                return ;
            }
            VastAdInfoManager.setAdInfoList(loader, AdInfoLoader.create(VastAdInfoManager.getContext(loader), adResponse).requestVastAds(adId, VastAdInfoManager.getAdParam(loader)));
            if (VastAdInfoManager.getAdInfoList(loader) != null && !VastAdInfoManager.getAdInfoList(loader).isEmpty()) {

                if (VastAdInfoManager.getMonitorListener(loader) != null) {
                    LogUtils.d("AD--", "vast ad end");
                    VastAdInfoManager.getMonitorListener(loader).onRequestAdInfoEnd();
                }

                for (int i = 0; i < VastAdInfoManager.getAdInfoList(loader).size(); i++) {
                    VastAdInfo adInfo = VastAdInfoManager.getAdInfoList(loader).get(i);
                    if (adInfo != null) {
                        VastAdInfoManager.processAdInfo(loader, adInfo);
                    }
                }
                if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoadSucceed(VastAdInfoManager.getAdInfoList(loader));
                }

                boolean isFirstDone = true;
                //replace ads whose material is not ready by their backup ad, or drop them
                for (int i = 0; i < VastAdInfoManager.getAdInfoList(loader).size(); i++) {
                    VastAdInfo adInfo = VastAdInfoManager.getAdInfoList(loader).get(i);
                    if (adInfo == null) {
                        LogUtils.e("AD--", "i=" + i + ", adInfo == null");
                        VastAdInfoManager.getAdInfoList(loader).remove(i);
                        i--;
                    } else {
                        // The main ad is tested first; its backup is checked only when the main
                        // material is not ready.
                        if (!VastAdInfoManager.checkAdMaterialReady(loader, adInfo)) {
                            if (!VastAdInfoManager.checkAdMaterialReady(loader, adInfo.getBackupAd())) {
                                // Stepping i back makes the next pass test the entry that shifted
                                // into this slot.
                                VastAdInfoManager.getAdInfoList(loader).remove(i);
                                i--;
                                LogUtils.d("AD--", "i=" + i + ", adInfo is null and backup ad is null.");
                                continue;
                            }
                            // The backup takes the same index, so the list keeps its slot order
                            // and i is not changed.
                            VastAdInfoManager.getAdInfoList(loader).remove(i);
                            VastAdInfoManager.getAdInfoList(loader).add(i, adInfo.getBackupAd());
                            LogUtils.d("AD--", "i=" + i + ", adInfo is null, backup ad instand.");
                        }
                        // Any slot that reaches this point holds ready material, from either the
                        // main ad or its backup.
                        if (isFirstDone && VastAdInfoManager.getPlayStatusListener(loader) != null) {
                            VastAdInfoManager.getPlayStatusListener(loader).onAdMaterialLoadSucceed(i);
                            loader.adIndex = i;
                            isFirstDone = false;
                        }
                    }
                }
                // The flag is still set here only when every slot was removed.
                if (isFirstDone && VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    VastAdInfoManager.getPlayStatusListener(loader).onAdMaterialLoadFail();
                }

                //then download the video materials not yet downloaded.
                for (int i = 0; i < VastAdInfoManager.getAdInfoList(loader).size(); i++) {
                    VastAdInfo adInfo = VastAdInfoManager.getAdInfoList(loader).get(i);
                    if (adInfo == null) {
                        LogUtils.e("AD--", "i=" + i + ", adInfo == null");
                    } else {
                        if (VastAdInfoManager.getPlayStatusListener(loader) != null && adInfo.playMode == VastAdInfo.PlayMode.VIDEO && !adInfo.isFileDownSuc) {
                            //download video
                            VastAdInfoManager.downloadVideo(loader, adInfo);
                        }
                    }
                }
            } else {
                LogUtils.e("AD--", "adInfos is empty");
                if (VastAdInfoManager.getAdParam(loader) != null) {
                    // Reports code "2" with the HTTP error code when one is present, otherwise
                    // "101" with the HTTP status.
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
     * The byte argument is not read, so this behaves like the one-argument constructor.
     */
    public LoadVastAdSkippableThread(VastAdInfoManager manager, byte ignored) {
        this(manager);
    }
}
