/*
 * Loads open ads through AdInfoLoader.loadCachedAds instead of requestVastAds, prepares each one
 * through the manager, and tells the play-status listener which ad can show first. Null ads and
 * ads whose material is not ready are dropped from the manager's list, and the first ready index
 * becomes the manager's adIndex. Video ads that are not yet downloaded are fetched afterwards. An
 * empty result fires the manager's load-failed path and then onAdSkip.
 */
package com.ixraren.ottplayer.ad;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.protocols.utils.LogUtils;

import java.util.ArrayList;

public final class LoadOpenAdThread extends Thread {
    public VastAdInfoManager loader;
    public volatile BaseBipReport adResponse = null;
    public volatile boolean cancelled = false;
    public LoadOpenAdThread(VastAdInfoManager manager) {
        super();
        loader = manager;
    }
    @Override
    public final void run() {
        String adId = VastAdInfoManager.getAdParam(loader).getAdId();
        try {
            if (VastAdInfoManager.getMonitorListener(loader)!= null){
                LogUtils.d("AD--", "open ad load begin");
                VastAdInfoManager.getMonitorListener(loader).onReqeustAdInfoBegin();
            }
            adResponse = loader.createRequestParams(true);
            // Clearing the list first means a failure in the load below leaves it null instead of
            // holding an older result.
            VastAdInfoManager.setAdInfoList(loader, (ArrayList<VastAdInfo>) null);
            VastAdInfoManager.setAdInfoList(loader, AdInfoLoader.create(VastAdInfoManager.getContext(loader), adResponse).loadCachedAds(adId));
            loader.updateOpenAd();

            if (VastAdInfoManager.getMonitorListener(loader) != null) {
                LogUtils.d("AD--", "open ad load end");
                VastAdInfoManager.getMonitorListener(loader).onRequestAdInfoEnd();
            }

            if (VastAdInfoManager.getAdInfoList(loader) != null  && !VastAdInfoManager.getAdInfoList(loader).isEmpty()) {
                for (int i = 0; i < VastAdInfoManager.getAdInfoList(loader).size(); i++) {
                    VastAdInfo openAdInfo = VastAdInfoManager.getAdInfoList(loader).get(i);
                    if (openAdInfo != null) {
                        VastAdInfoManager.processAdInfo(loader, openAdInfo);
                    }
                }
                // This notice is sent before the material checks below run.
                if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoadSucceed(VastAdInfoManager.getAdInfoList(loader));
                }

                boolean isFirstDone = true;
                //drop ads whose material is not ready and report the first ready one
                for (int i = 0; i < VastAdInfoManager.getAdInfoList(loader).size(); i++) {
                    VastAdInfo openAdInfo = VastAdInfoManager.getAdInfoList(loader).get(i);
                    if (openAdInfo == null) {
                        LogUtils.e("AD--", "i=" + i + ",open adInfo == null");
                        VastAdInfoManager.getAdInfoList(loader).remove(i);
                        i--;
                    } else if (VastAdInfoManager.checkAdMaterialReady(loader, openAdInfo)) {
                        // Without a play-status listener, adIndex is left unchanged, although the
                        // filtering still runs.
                        if (isFirstDone && VastAdInfoManager.getPlayStatusListener(loader) != null) {
                            VastAdInfoManager.getPlayStatusListener(loader).onAdMaterialLoadSucceed(i);
                            loader.adIndex = i;
                            isFirstDone = false;
                        }
                    } else {
                        VastAdInfoManager.getAdInfoList(loader).remove(i);
                        i--;
                    }
                }
                if (isFirstDone && VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    VastAdInfoManager.getPlayStatusListener(loader).onAdMaterialLoadFail();
                }

                //then download the video materials not yet downloaded.
                for (int i = 0; i < VastAdInfoManager.getAdInfoList(loader).size(); i++) {
                    VastAdInfo openAdInfo = VastAdInfoManager.getAdInfoList(loader).get(i);
                    if (openAdInfo == null) {
                        LogUtils.e("AD--", "i=" + i + ", adInfo == null");
                    } else {
                        if (VastAdInfoManager.getPlayStatusListener(loader) != null && openAdInfo.playMode == VastAdInfo.PlayMode.VIDEO && !openAdInfo.isFileDownSuc) {
                            //download video
                            VastAdInfoManager.downloadVideo(loader, openAdInfo);
                        }
                    }
                }
            } else {
                LogUtils.e("AD--", "local openAdInfos is empty");
                // The manager's failure notice goes first, then the listener is told to skip.
                VastAdInfoManager.notifyAdInfosLoadFailed(loader);
                if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    VastAdInfoManager.getPlayStatusListener(loader).onAdSkip();
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the cache load, reaches the listener as
            // onAdInfosLoadFailed, without onAdSkip.
            e.printStackTrace();
            if (VastAdInfoManager.getPlayStatusListener(loader)!= null) {
                VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoadFailed();
            }
        }
    }

    /**
     * The byte argument is not read, so this behaves like the one-argument constructor.
     */
    public LoadOpenAdThread(VastAdInfoManager manager, byte ignored) {
        this(manager);
    }
}
