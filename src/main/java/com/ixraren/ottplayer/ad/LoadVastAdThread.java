/*
 * Requests VAST ads on its own thread and checks each ad's first media file. Any ad whose URL does
 * not look like a JPG or PNG image gets an error-detail report, but stays in the list. All ads are
 * then marked as marquee, sorted and given to the play-status listener. An empty result reports a
 * request error and a load failure through the manager.
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.utils.VastAdInfoUtil;
import com.ixraren.protocols.utils.LogUtils;

public final class LoadVastAdThread extends Thread {
    public VastAdInfoManager loader;
    public volatile BaseBipReport adResponse = null;
    public volatile boolean cancelled = false;
    public LoadVastAdThread(VastAdInfoManager manager) {
        super();
        loader = manager;
    }
    @Override
    public final void run() {
        // This is read before the try, so a failure here bypasses the catch.
        String adId = VastAdInfoManager.getAdParam(loader).getAdId();
        try {
            if (VastAdInfoManager.getMonitorListener(loader)!= null){
                VastAdInfoManager.getMonitorListener(loader).onReqeustAdInfoBegin();
            }
            if (VastAdInfoManager.getPlayStatusListener(loader)!= null && VastAdInfoManager.getPlayStatusListener(loader)!= null){
                LogUtils.d("AD--", "natant ad loading");
                VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoading();
            }
            adResponse = loader.createRequestParams(true);
            VastAdInfoManager.setAdInfoList(loader, AdInfoLoader.create(VastAdInfoManager.getContext(loader), adResponse).requestVastAds(adId, VastAdInfoManager.getAdParam(loader)));
            if (VastAdInfoManager.getAdInfoList(loader) != null && !VastAdInfoManager.getAdInfoList(loader).isEmpty()) {
                for (int i = 0; i < VastAdInfoManager.getAdInfoList(loader).size(); i++) {
                    VastAdInfo adInfo = VastAdInfoManager.getAdInfoList(loader).get(i);
                    // The path goes through the first creative, its linear part and its first
                    // media file. A null entry or any missing step throws, and that lands in the
                    // catch as onAdInfosLoadFailed.
                    String clickurl = adInfo.getInLine().getCreatives().get(0).getLinear().getMediaFiles()
                            .get(0).url;
                    if (!(!TextUtils.isEmpty(clickurl) && (clickurl.contains("jpg") || clickurl.contains("png")))) {
                        loader.notifyAdRequestErrorWithDetail(VastAdInfoManager.getAdParam(loader).getRequestUrl(), VastAdInfoManager.getAdParam(loader).getHttpErrorCode(), "100",
                                clickurl, adInfo.getInLine().getCreatives().get(0).getLinear().getMediaFiles().get(0).type);
                    }
                }
                if (VastAdInfoManager.getMonitorListener(loader) != null) {
                    LogUtils.d("AD--", "vast ad end");
                    VastAdInfoManager.getMonitorListener(loader).onRequestAdInfoEnd();
                }
                // Marquee mode and sorting are applied only when a play-status listener exists.
                if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    for (VastAdInfo vastAdInfo : VastAdInfoManager.getAdInfoList(loader)) {
                        // In marquee mode the countdown thread sends no per-second progress, and
                        // it skips onAdFinished when cancelled.
                        vastAdInfo.playMode = VastAdInfo.PlayMode.MARQUEE;
                    }
                    VastAdInfoManager.setAdInfoList(loader, VastAdInfoUtil.sortVastAdInfo(VastAdInfoManager.getAdInfoList(loader)));
                    VastAdInfoManager.getPlayStatusListener(loader).onAdInfosLoadSucceed(VastAdInfoManager.getAdInfoList(loader));
                }
            } else { //final ads set is empty
                LogUtils.e("AD--", "adInfos is empty");
                if (VastAdInfoManager.getAdParam(loader) != null) {
                    // Uses the HTTP error code with "2" when one is present, otherwise the HTTP
                    // status with "101".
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
    public LoadVastAdThread(VastAdInfoManager manager, byte ignored) {
        this(manager);
    }
}
