/*
 * Runs VAST ad playback for start, pause, in-player video, natant and marquee slots. Each load
 * method stores the slot's controller and hands the request to a VastAdInfoManager, which calls
 * back through the IAdPlayStatusListener and IPauseAdListener methods. Playback walks the loaded
 * list through prepareNextAd and playCurrentAd, choosing a path by each ad's play mode. Timeouts
 * and state changes are posted as message codes to an AdControllerHandler built around this
 * controller. mCurrentAdInfo, mCurrentAdIndex and mCountTimes are shared state that skip, finish
 * and destroy reset, and public static accessors let other objects holding the controller read and
 * change them.
 */
package com.ixraren.ottplayer.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixraren.ottplayer.ad.timer.StopWatch;
import com.ixraren.ottplayer.ad.control.MarqueeAdController;
import com.ixraren.ottplayer.ad.entity.AdParam;
import com.ixraren.ottplayer.ad.entity.MarqueeStrategyInfo;
import com.ixraren.ottplayer.ad.entity.NatantStrategyInfo;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.listener.AdStatusListner;
import com.ixraren.ottplayer.ad.listener.IAdMarqueeController;
import com.ixraren.ottplayer.ad.listener.IAdMonitorListener;
import com.ixraren.ottplayer.ad.listener.IAdNatantController;
import com.ixraren.ottplayer.ad.listener.IAdPauseController;
import com.ixraren.ottplayer.ad.listener.IAdPlayController;
import com.ixraren.ottplayer.ad.listener.IAdPlayStatusListener;
import com.ixraren.ottplayer.ad.listener.IPauseAdListener;
import com.ixraren.ottplayer.ad.utils.AdUtils;
import com.ixraren.ottplayer.ad.utils.ConfigUtil;
import com.ixraren.ottplayer.ad.utils.NetworkUtils;
import com.ixraren.ottplayer.ad.utils.SystemUtil;
import com.ixraren.protocols.databean.AdStatisticsFields;
import com.ixraren.protocols.iplayer.IAdBootController;
import com.ixraren.ottplayer.ad.AdPosition;
import com.ixraren.protocols.utils.DeviceInfo;
import com.ixraren.protocols.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class VastAdController implements IAdPlayStatusListener, IPauseAdListener {
    /**
     * Set by loadVastAd. buildStatisticsFields prefers it over startAdParam, and its ad id selects
     * the midroll, carousel and watch-time behaviour below.
     */
    public AdParam adParam;
    /**
     * Written by loadPauseAd and also by loadMarqueeAd, so whichever of the two runs last decides
     * its value.
     */
    public AdParam pauseAdParam;
    public AdParam startAdParam;
    /**
     * Read once from AdPlugin.appContext when the controller is built. Only loadStartAd checks it
     * for null; the other loaders pass it on as it is.
     */
    public Context context = AdPlugin.appContext;

    /**
     * Message codes posted to handler. The three timer codes (CHECK_SWITCH, TASK_SWITCH and
     * DELAY_TO_PLAY) are removed together by destroyAd, onAdPaused and cancelCountdownMessages, so
     * that pending timeouts cannot fire after the ad stops.
     */
    private static final int WHAT_PLAY_AD = 20001;
    private static final int WHAT_PREPARE_PLAY_AD = 20002;
    private static final int WHAT_LOADED_ERROR = 20003;
    private static final int WHAT_ALL_ADS_PLAYED = 20004;
    private static final int WHAT_SKIP_AD = 20005;
    private static final int WHAT_AD_PLAYED = 20007;
    private static final int WHAT_DOWNLOAD_PAUSE_AD_SUCCESS = 20008;
    private static final int WHAT_CHECK_SWITCH_TO_NEXT_AD = 20010;
    private static final int WHAT_TASK_SWITCH_TO_NEXT_AD = 20011;
    private static final int WHAT_DELAY_TO_PLAY_AD = 20012;

    /**
     * The handler holds a reference back to this controller, so posted messages act on the same
     * shared state.
     */
    public AdControllerHandler handler = new AdControllerHandler(this);

    public VastAdInfo mCurrentAdInfo;

    /**
     * Starts at -1. playCurrentAd raises it before dispatching, so the first ad shown has index 0.
     * The volatile modifier makes writes from one thread visible to others.
     */
    public volatile int mCurrentAdIndex = -1;
    public volatile int mCountTimes = -1;
    /**
     * Raw list of VastAdInfo, cast at each use. The same object is also passed to
     * onAdInfosLoadSucceed.
     */
    public ArrayList adInfoList;

    /**
     * True by default. onAdOnlinePlay clears it for online video, which makes startCountTime allow
     * 15 s of slack instead of 5 s.
     */
    public boolean isCountdown = true;

    public VastAdInfoManager adLoader = new VastAdInfoManager();

    public IAdPlayController playController;
    public IAdPauseController pauseController;
    public IAdMonitorListener monitorListener = new AdMonitorListenerImpl(this);
    public AdStatusListner statusListener;
    public IAdBootController bootController;
    public IAdNatantController natantController;
    public IAdMarqueeController marqueeController;
    /**
     * Holds one flag per loaded ad: 0 means not loaded yet and 1 means the material downloaded.
     * onAdMaterialLoadSucceed treats an entry of 2 as one to pass over.
     */
    public volatile int[] adMaterialIndexs;
    /**
     * In this class these are reached only through the static getters and setters below.
     */
    public StopWatch startAdHelper, pauseAdHelper, natantAdHelper;

    /**
     * Clears pending timers and resets both counters before the loader tears down its own state.
     * The registered controllers and adInfoList are left in place.
     */
    public final void destroyAd() {
        LogUtils.d("AD--", "destory ad in VastAdController");
        handler.removeMessages(WHAT_CHECK_SWITCH_TO_NEXT_AD);
        handler.removeMessages(WHAT_TASK_SWITCH_TO_NEXT_AD);
        handler.removeMessages(WHAT_DELAY_TO_PLAY_AD);
        mCurrentAdIndex = -1;
        mCountTimes = -1;

        if (adLoader != null) {
            adLoader.destroyAd();
        }
    }

    /**
     * Stores the boot controller before the context check, so that the failure path still has a
     * controller to report to.
     */
    public final void loadStartAd(AdParam pAdParam, IAdBootController controller) {
        LogUtils.d("AD--", "loadStartAd.....");
        bootController = controller;
        startAdParam = pAdParam;
        if (context == null) {
            // Posts WHAT_LOADED_ERROR through the handler instead of reporting synchronously.
            onAdInfosLoadFailed();
            LogUtils.e("AD--", "loadStartAd with context is null, exit.");
            return;
        }

        adLoader.loadOpenAdInfo(context, pAdParam, this, monitorListener);
    }

    public final void loadPauseAd(AdParam pAdParam, IAdPauseController controller) {
        LogUtils.d("AD--", "loadPauseAd.....");
        pauseController = controller;
        pauseAdParam = pAdParam;
        // Unlike loadStartAd, this does not check context for null before passing it to the
        // loader.
        adLoader.loadVastPauseAdInfo(context, pAdParam, this, monitorListener);
    }

    public final void loadNatantAd(AdParam pAdParam, IAdNatantController controller) {
        LogUtils.d("AD--", "loadNatantAd.....");
        natantController = controller;
        adLoader.loadNatantAdInfo(context, pAdParam, this, monitorListener);
    }

    public final void loadMarqueeAd(AdParam pAdParam, MarqueeAdController controller) {
        LogUtils.d("AD--", "loadMarqueeAd.....");
        marqueeController = controller;
        // Overwrites the same field that loadPauseAd uses.
        pauseAdParam = pAdParam;
        adLoader.loadMarqueeAdInfo(context, pAdParam, this, monitorListener);
    }

    /**
     * The play controller takes precedence over the boot controller. If neither is registered, the
     * timeout is not reported.
     */
    public final void sendAdPlayTimeOut(AdStatisticsFields statistisFields) {
        if (playController != null) {
            playController.sendAdPlayTimeOut(statistisFields);
        } else if (bootController != null) {
            bootController.sendAdPlayTimeOut(statistisFields);
        }
    }

    /**
     * Builds one statistics record for an event code. The position and vv values come from
     * adParam, or from startAdParam when adParam is unset. The creative values come from
     * mCurrentAdInfo. For example, event 3 gives et "3", and cnt is always "1".
     */
    public final AdStatisticsFields buildStatisticsFields(int event) {
        AdStatisticsFields statisticsFields = new AdStatisticsFields();
        statisticsFields.aci = SystemUtil.getDidOrMacValue(context);
        if (adParam != null) {
            statisticsFields.posId = adParam.getAdId();
            statisticsFields.vv = adParam.getVvid();
        } else if (startAdParam != null) {
            statisticsFields.posId = startAdParam.getAdId();
            statisticsFields.vv = startAdParam.getVvid();
        }

        if (mCurrentAdInfo != null) {
            statisticsFields.aid = mCurrentAdInfo.getId();
            // Assumes currentMediaFile is set whenever mCurrentAdInfo is.
            statisticsFields.mul = mCurrentAdInfo.currentMediaFile.getUrl();
            statisticsFields.mtp = mCurrentAdInfo.currentMediaFile.type;
            // A downloaded file is reported as local (1), and one not downloaded as network (2).
            statisticsFields.lc = mCurrentAdInfo.isFileDownSuc ? "1" : "2";// 1:本地广告，2：网络广告
        }
        statisticsFields.plf = DataService.getPlatform();
        statisticsFields.osv = android.os.Build.VERSION.RELEASE;
        // UTF-8 is a charset every Java platform must support. If the catch did run, ver and make
        // would stay unset.
        try {
            statisticsFields.ver = URLEncoder.encode(DeviceInfo.getAppVersionName(context), "UTF-8");
            statisticsFields.make = URLEncoder.encode(android.os.Build.MANUFACTURER, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        statisticsFields.net_tp = NetworkUtils.getConnectionType(context) + "";
        statisticsFields.cnt = "1";
        statisticsFields.et = event + "";
        return statisticsFields;
    }

    /**
     * Starts a new thread for each call, and nothing here joins or cancels it. The listener is
     * bound to this particular ad.
     */
    private void loadVideoAdUrl(final VastAdInfo pAdInfo) {
        final VideoAdUrlListenerImpl videoAdUrlListener = new VideoAdUrlListenerImpl(this, pAdInfo);
        new Thread(new VideoAdUrlTask(this, pAdInfo, videoAdUrlListener)).start();
        LogUtils.d("AD--", "getVideoAdUrl.....");
    }

    /**
     * Requires a non-null pAdParam with a non-null ad id, because equals is called on that id.
     */
    public final void loadVastAd(AdParam pAdParam, IAdPlayController controller) {
        LogUtils.d("AD--", "loadVastAd.....");
        playController = controller;
        adParam = pAdParam;
        // The watch time is the current epoch seconds minus the stored last-watch time. For
        // example, at 1000 with 940 stored it is 60. For ad ids other than preroll and pause it
        // subtracts 0, which leaves the raw epoch seconds.
        adParam.setWatchTimeSinceLastAd(System.currentTimeMillis() / 1000 - (adParam.getAdId().equals(AdPosition.VAST_PREROLL_AD) ? ConfigUtil.getLastAdWatchTime(context, "PLAYER_LAST_AD_WATCHTIME")
                : adParam.getAdId().equals(AdPosition.VAST_PAUSE_AD) ? ConfigUtil.getLastAdWatchTime(context, "PAUSE_LAST_AD_WATCHTIME") : 0));
        adLoader.loadVastAdInfo(context, pAdParam, this, monitorListener);
    }

    /**
     * Asks the loader for the next ad. A null result means the list is used up: the monitor is
     * told the display ended, and onAdFinished posts WHAT_ALL_ADS_PLAYED.
     */
    private void prepareNextAd() {
        LogUtils.d("AD--", "[VastAdController][prepareToPlayNextAd]");
        mCurrentAdInfo = adLoader.nextAdInfo();
        if (mCurrentAdInfo == null) {
            if (monitorListener != null) {
                monitorListener.onDisplayAdEnd();
            }
            onAdFinished();
        } else {
            playCurrentAd();
        }
    }

    /**
     * Works with prepareNextAd in mutual recursion: each can call the other until an ad is
     * dispatched or the list runs out.
     */
    private void playCurrentAd() {
        // prepareNextAd either plays the next ad itself or finishes, so nothing more is done
        // here in that case.
        if (mCurrentAdInfo == null) {
            prepareNextAd();
            return;
        }
        // This is done before dispatch so that the index points at the ad now being shown.
        mCurrentAdIndex++;
        VastAdInfo.PlayMode playMode = mCurrentAdInfo.playMode;
        if (playMode == VastAdInfo.PlayMode.HTML) {
            prepareHtmlAd(mCurrentAdInfo);
        } else if (playMode == VastAdInfo.PlayMode.MARQUEE) {
            prepareMarqueeAd(mCurrentAdInfo);
        } else if (playMode == VastAdInfo.PlayMode.IMAGE) {
            prepareImageAd(mCurrentAdInfo);
        } else if (playMode == VastAdInfo.PlayMode.VIDEO) {
            // A downloaded video resolves its URL on a background task. A video that was not
            // downloaded goes to onAdOnlinePlay, which raises the index again, so the index is
            // lowered first to count the ad only once.
            if (mCurrentAdInfo.isFileDownSuc) {
                loadVideoAdUrl(mCurrentAdInfo);
            } else {
                mCurrentAdIndex--;
                onAdOnlinePlay();
            }
        } else {
            LogUtils.i("AD--", "prepareToPlayAd.....playMode = " + mCurrentAdInfo.playMode);
            onAdPlayed();
        }
    }

    /**
     * Loads the ad image from local storage, keyed by its media URL. If decoding fails, the file
     * is deleted. A boot slot then gets bootAdError, a missing play controller means nothing
     * happens, and otherwise the display ends and the next ad is tried.
     */
    private void prepareImageAd(VastAdInfo adInfo) {
        LogUtils.d("AD--", "prepareToPlayImageAd=" + adInfo.currentMediaFile.getUrl());
        String imgUrl = adInfo.currentMediaFile.getUrl();
        final Bitmap bitmap = AdUtils.loadImgFromSdcard(context, imgUrl);
        if (bitmap == null) {
            AdUtils.removeAdFile(imgUrl);
            if (bootController != null) {
                bootController.bootAdError();
            } else if (playController == null) {
                return;
            } else {
                if (monitorListener != null) {
                    monitorListener.onDisplayAdEnd();
                }

                prepareNextAd();
            }
            return;
        }
        if (playController != null) {
            String clickUrl = "";
            // The click target is the first video click's URL, or an empty string when there are
            // none.
            if (adInfo.videoClicks != null && adInfo.videoClicks.size() > 0) {
                clickUrl = adInfo.videoClicks.get(0).getClickThroughUrl();
            }
            playController.prepareToPlayImageAd(bitmap, clickUrl);
        }

        // The boot controller is told the ad started before it receives the bitmap.
        if (bootController != null) {
            bootController.bootAdStarted();
        }

        if (bootController != null) {
            bootController.prepareBootPlayImageAd(bitmap);
        }

        // Starts the loader's play-time count for this ad.
        notifyAdShown(adInfo);
    }

    /**
     * Only a registered natant controller with a non-empty iframe URL gets the ad, and then the
     * loader's countdown task stops. In every other case nothing is shown. The log line needs
     * currentMediaFile to be non-null.
     */
    private void prepareHtmlAd(VastAdInfo adInfo) {
        LogUtils.d("AD--", "prepareToPlayHTMLAd=" + adInfo.currentMediaFile.getUrl());

        String url = adInfo.getInLine().getCreatives().get(0).getLinear().getIFrameResource().getIFrameResourceUrl();
        if (natantController != null && !TextUtils.isEmpty(url)) {
            natantController.prepareToPlayNatantAd(url);
            adLoader.stopCountDownTask();
        }
    }

    /**
     * Builds marquee settings from the first creative's first extension and first media file. A
     * start time that is not numeric throws NumberFormatException from parseInt. As with HTML ads,
     * the countdown stops only when the controller accepts a non-empty image URL.
     */
    private void prepareMarqueeAd(VastAdInfo adInfo) {
        LogUtils.d("AD--", "prepareToPlayMarqueeAd=" + adInfo.currentMediaFile.getUrl());

        MarqueeStrategyInfo marquee = new MarqueeStrategyInfo();

        marquee.time = Integer.parseInt(adInfo.getInLine().getCreatives().get(0).getLinear().getCreativeExtensions()
                .get(0).getStartTime());
        marquee.type = adInfo.getInLine().getCreatives().get(0).getLinear().getMediaFiles().get(0).type;
        marquee.ImgUrl = adInfo.getInLine().getCreatives().get(0).getLinear().getMediaFiles().get(0).url;
        marquee.duration = adInfo.duration;
        marquee.horseFont = adInfo.getInLine().getCreatives().get(0).getLinear().getCreativeExtensions().get(0)
                .getHorseFont();
        marquee.horseFontColor = adInfo.getInLine().getCreatives().get(0).getLinear().getCreativeExtensions().get(0)
                .getHorseFontColor();
        marquee.horseImgColor = adInfo.getInLine().getCreatives().get(0).getLinear().getCreativeExtensions().get(0)
                .getHorseImgColor();

        if (marqueeController != null && !TextUtils.isEmpty(marquee.ImgUrl)) {
            marqueeController.prepareToPlayMarqueeAd(marquee);
            adLoader.stopCountDownTask();
        }
    }

    /**
     * Drops the pending switch timeout and tells the loader that play ended. The CHECK and DELAY
     * timers are not touched.
     */
    public final void cancelCountdown() {
        handler.removeMessages(WHAT_TASK_SWITCH_TO_NEXT_AD);
        if (adLoader != null) {
            adLoader.onAdPlayEnd();
        }
    }

    /**
     * Schedules WHAT_TASK_SWITCH_TO_NEXT_AD for the ad's duration plus some slack. For a 15 s
     * video this is 20000 ms in countdown mode and 30000 ms otherwise. In countdown mode,
     * non-video ads only start play-time counting and get no timer.
     */
    public final void startCountTime() {
        handler.removeMessages(WHAT_CHECK_SWITCH_TO_NEXT_AD);
        if (mCurrentAdInfo == null) {
            LogUtils.d("AD--", "startCountTime fail because currentAdInfo = " + mCurrentAdInfo);
            return;
        }

        if (isCountdown) {
            notifyAdShown(mCurrentAdInfo);
            if (mCurrentAdInfo == null || mCurrentAdInfo.playMode != VastAdInfo.PlayMode.VIDEO) {
                return;
            }
            int duration = mCurrentAdInfo.duration * 1000;
            handler.sendEmptyMessageDelayed(WHAT_TASK_SWITCH_TO_NEXT_AD, 5000 + duration);
        } else {
            // In this branch the loader's play-time count is not started.
            handler.sendEmptyMessageDelayed(WHAT_TASK_SWITCH_TO_NEXT_AD, 15000 + mCurrentAdInfo.duration * 1000);
        }
    }

    private void notifyAdShown(VastAdInfo adInfo) {
        adLoader.startCountPlayTime(adInfo);
    }

    public final void setStatusListener(AdStatusListner statusListner) {
        statusListener = statusListner;
    }

    @Override
    public final void onAdInfosLoading() {
        if (statusListener != null) {
            statusListener.onAdLoading();
        }
    }

    @Override
    public final void onAdInfosLoadSucceed(ArrayList adInfos) {
        LogUtils.i("AD--", "ottad condition onAdInfosLoadSuccess => 广告信息加载完成" + adInfos.size());
        adInfoList = adInfos;
        adMaterialIndexs = new int[adInfoList.size()];
        for (int i = 0; i < adMaterialIndexs.length; i++) {
            adMaterialIndexs[i] = 0;
        }
        if (natantController != null) {
            ArrayList<NatantStrategyInfo> natantAdInfoList = new ArrayList<NatantStrategyInfo>();

            // Iterates adInfoList, which is the same object as adInfos that the marquee loop below
            // uses.
            for (VastAdInfo adInfo : (ArrayList<VastAdInfo>) adInfoList) {
                NatantStrategyInfo natant = new NatantStrategyInfo();

                natant.time = Integer.parseInt(adInfo.getInLine().getCreatives().get(0).getLinear()
                        .getCreativeExtensions().get(0).getStartTime());
                natant.url = adInfo.getInLine().getCreatives().get(0).getLinear().getIFrameResource()
                        .getIFrameResourceUrl();
                natant.duration = adInfo.duration;
                natantAdInfoList.add(natant);
            }
            natantController.onAdInfoloaded(natantAdInfoList);
        }

        if (marqueeController != null) {
            ArrayList<MarqueeStrategyInfo> marqueeAdInfoList = new ArrayList<MarqueeStrategyInfo>();

            for (VastAdInfo adInfo : (ArrayList<VastAdInfo>) adInfos) {
                MarqueeStrategyInfo marquee = new MarqueeStrategyInfo();

                marquee.time = Integer.parseInt(adInfo.getInLine().getCreatives().get(0).getLinear()
                        .getCreativeExtensions().get(0).getStartTime());
                marquee.type = adInfo.getInLine().getCreatives().get(0).getLinear().getMediaFiles().get(0).type;
                marquee.ImgUrl = adInfo.getInLine().getCreatives().get(0).getLinear().getMediaFiles().get(0).url;
                marquee.duration = adInfo.duration;
                marqueeAdInfoList.add(marquee);
            }

            marqueeController.onAdInfoloaded(marqueeAdInfoList);
        }
    }

    @Override
    public final void onAdMaterialLoadSucceed(int adPosition, boolean isAvailable, VastAdInfo adinfo) {
        LogUtils.d("AD--", "condition onAdMaterialLoadSuccess index=" + adPosition + ", isBackupAd:" + isAvailable
                + ", url=" + adinfo.currentMediaFile.getUrl() + ", adMaterialIndexs.length=" + adMaterialIndexs.length + " => 广告素材加载完成");
        int temp = 0;
        String adMaterialLoadResult = "";
        for (int i = 0; i < adMaterialIndexs.length; i++) {
            temp = adMaterialIndexs[adPosition];
            adMaterialLoadResult = adMaterialLoadResult + temp + " ";
        }
        if (adMaterialIndexs != null) {
            adMaterialIndexs[adPosition] = 1;// 0: 初始化，1：下载成功
        }
        for (int i = 0; i < adMaterialIndexs.length; i++) {
            if (adMaterialIndexs[i] == 0) {// 有素材还没有加载完成
                return;
            } else if (adMaterialIndexs[i] == 1) {
                if (i == adPosition) {
                    break;
                } else {
                    return;
                }
            } else if (adMaterialIndexs[i] == 2) {
                continue;
            }
        }
        // Even when the scan gets through, only position 0 sets the current ad and posts
        // WHAT_PLAY_AD.
        if (adPosition == 0) {// 第一个素材下载成功的时候发送播放消息
            mCurrentAdInfo = adinfo;
            // For a midroll ad id, this only records the current ad and posts nothing.
            if (adParam == null || !AdPosition.VAST_MIDROLL_AD.equals(adParam.getAdId())) {
                if (handler != null) {
                    handler.sendEmptyMessage(WHAT_PLAY_AD);
                }
            }
        }
    }

    @Override
    public final void onAdMaterialLoadSucceed(int adPosition) {
        LogUtils.i("AD--", "onAdMaterialLoadSucceed.....index is " + adPosition);
        mCurrentAdInfo = (VastAdInfo) adInfoList.get(adPosition);
        if (adParam == null || !AdPosition.VAST_MIDROLL_AD.equals(adParam.getAdId())) {
            if (adLoader != null && adLoader.isPaused()) {
                LogUtils.i("AD--", "[VastAdController][prepareToPlayAd getAdPause is true.]");
                return;
            }
            playCurrentAd();
        }
    }

    @Override
    public final void onAdMaterialLoadFail() {
        LogUtils.i("AD--", "onAdMaterialLoadFail");
        if (bootController != null) {
            bootController.bootAdError();
        }
        onAdSkip();
    }

    @Override
    public final void onAdOnlinePlay() {
        mCurrentAdIndex++;
        if (mCurrentAdInfo == null || mCurrentAdInfo.currentMediaFile == null
                || TextUtils.isEmpty(mCurrentAdInfo.currentMediaFile.getUrl())) {
            prepareNextAd();
            return;
        }

        if (bootController != null) {
            bootController.bootAdStarted();
        }

        // Images take the local-file path. Any mode other than image or video gets only the index
        // increment and bootAdStarted.
        if (mCurrentAdInfo.playMode == VastAdInfo.PlayMode.IMAGE) {
            prepareImageAd(mCurrentAdInfo);
        } else if (mCurrentAdInfo.playMode == VastAdInfo.PlayMode.VIDEO) {
            LogUtils.d("AD--",
                    "[VastAdController][prepare to play ad with url " + mCurrentAdInfo.currentMediaFile.getUrl() + "]");
            // The message carries the loader's countdown handler as obj, and a bundle with the
            // click URL and the media URL behind a fixed scheme prefix.
            Handler videoHandler = adLoader.startCountDownHandler();
            Bundle bundle = new Bundle();
            if (mCurrentAdInfo.videoClicks != null && mCurrentAdInfo.videoClicks.size() > 0) {
                bundle.putString("click_trace", mCurrentAdInfo.videoClicks.get(0).getClickThroughUrl());
            }
            bundle.putString("video_ad_url", "pptv&ad:" + mCurrentAdInfo.currentMediaFile.getUrl());
            // Cleared here, so the next startCountTime uses the 15 s slack branch.
            isCountdown = false;
            Message prepareToPlayAdMsg = Message.obtain();
            prepareToPlayAdMsg.what = WHAT_PREPARE_PLAY_AD;
            prepareToPlayAdMsg.obj = videoHandler;
            prepareToPlayAdMsg.setData(bundle);
            if (handler != null) {
                handler.sendMessage(prepareToPlayAdMsg);
            }
        }
    }

    @Override
    public final void onAdPlayed() {
        if (handler != null) {
            handler.sendEmptyMessage(WHAT_AD_PLAYED);
        }
    }

    @Override
    public final void onAdStarted(int adPos) {
        LogUtils.d("AD--", "onAdStarted: mCountTimes=" + mCountTimes + ", mCurrentAdIndex="
                + mCurrentAdIndex + "adPostion" + adPos + "size" + adInfoList.size());
        if (bootController != null) {
            bootController.bootAdStarted();
        }
        if (statusListener != null) {
            statusListener.onAdStarted(adPos);
        }
        adLoader.setPaused(false);
        if (natantController != null) {
            if (adInfoList != null && adInfoList.size() > adPos) {
                mCurrentAdInfo = (VastAdInfo) adInfoList.get(adPos);
                AdProgressTracker progressTracker = new AdProgressTracker();
                mCurrentAdInfo.monitor = progressTracker;
            }
        }

        if (marqueeController != null) {
            if (adInfoList != null && adInfoList.size() > adPos) {
                mCurrentAdInfo = (VastAdInfo) adInfoList.get(adPos);
                AdProgressTracker progressTracker = new AdProgressTracker();
                mCurrentAdInfo.monitor = progressTracker;
            }
        }
        playCurrentAd();
    }

    @Override
    public final void onAdPaused() {
        handler.removeMessages(WHAT_CHECK_SWITCH_TO_NEXT_AD);
        handler.removeMessages(WHAT_TASK_SWITCH_TO_NEXT_AD);
        handler.removeMessages(WHAT_DELAY_TO_PLAY_AD);
        adLoader.setPaused(true);
    }

    @Override
    public final void onAdResumed() {
        LogUtils.e("AD--", "onAdResumed: mCountTimes=" + mCountTimes + ", mCurrentAdIndex="
                + mCurrentAdIndex);
        adLoader.setPaused(false);
    }

    @Override
    public final void onAdSkip() {
        mCurrentAdIndex = -1;
        mCountTimes = -1;
        if (handler != null) {
            handler.sendEmptyMessage(WHAT_SKIP_AD);
        }
    }

    @Override
    public final void onAdFinished() {
        LogUtils.d("AD--", "onAdFinished");
        mCurrentAdIndex = -1;
        mCountTimes = -1;
        if (handler != null) {
            handler.sendEmptyMessage(WHAT_ALL_ADS_PLAYED);
        }
    }

    @Override
    public final void onAdInfosLoadFailed() {
        if (handler != null) {
            handler.sendEmptyMessage(WHAT_LOADED_ERROR);
        }
    }

    @Override
    public final void onAdError(int what, int extra) {
        LogUtils.e("pptv_sdk", "onAdError: what=" + what + ", extra=" + extra);
        if (what == -1 && extra == -1) {
            if (statusListener != null) {
                statusListener.onAdError(what, extra);
            }
        } else if (bootController != null) {
            bootController.bootAdError();
        } else {
            if (statusListener != null) {
                statusListener.onAdError(what, extra);
            }
            prepareNextAd();
        }
    }

    @Override
    public final void onAdBufferStart() {
        handler.sendEmptyMessageDelayed(WHAT_DELAY_TO_PLAY_AD, 5000);
    }

    @Override
    public final void onAdBufferEnd() {
        handler.removeMessages(WHAT_DELAY_TO_PLAY_AD);
    }

    @Override
    public final void onAdBuffering(boolean isBuffering) {

    }

    @Override
    public final void onAdDownloadBegin() {

    }

    @Override
    public final void onAdSizeChanged(int width, int height) {
        if (statusListener != null) {
            statusListener.onAdSizeChanged(width, height);
        }
    }

    @Override
    public final void onTimesCountDown(int countSecond, int totalSecond) {
        if (bootController != null) {
            bootController.bootAdcountDown(countSecond, totalSecond);
        } else if (statusListener != null) {
            statusListener.onAdCountDown(countSecond);
        }
    }

    /**
     * For a carousel preroll, it goes back to the first ad unless the index is already 0.
     * Otherwise it sets the loader's adIndex to -1 and takes nextAdInfo from there. In both cases
     * the index returns to -1 and the loader's countdown thread is reset.
     */
    public final void resetCurrentAd() {
        if (adParam != null && adParam.getAdId().equals(AdPosition.CARSOUSE_PREROLL_AD)) {
            if (mCurrentAdIndex != 0 && (adInfoList != null && adInfoList.size() > 0)) {
                mCurrentAdInfo = (VastAdInfo) adInfoList.get(0);
            }
        } else if (adLoader != null) {
            adLoader.adIndex = -1;
            mCurrentAdInfo = adLoader.nextAdInfo();
        }
        mCurrentAdIndex = -1;
        adLoader.resetCountDownThread();
    }

    /**
     * Only reports first-play tracking through the loader.
     */
    public final void pauseAdLoader() {
        if (adLoader == null) {
            return;
        }
        adLoader.reportFirstPlayTracking();
    }

    /**
     * Only reports start tracking through the loader.
     */
    public final void releaseAdLoader() {
        if (adLoader == null) {
            return;
        }
        adLoader.reportStartTracking();
    }

    public final void resetAdLoader() {
        adLoader.stopCurrentAd();
    }

    /**
     * Stores the current epoch seconds under the key for the ad id, which is the same key
     * loadVastAd reads. Other ad ids store nothing. Requires controller.adParam to be non-null.
     */
    public static void saveLastAdWatchTime(VastAdController controller) {
        long nowTime = System.currentTimeMillis() / 1000;
        if (controller.adParam.getAdId().equals(AdPosition.VAST_PREROLL_AD)) {
            ConfigUtil.putLastAdWatchTime(controller.context, "PLAYER_LAST_AD_WATCHTIME", nowTime);
        } else if (controller.adParam.getAdId().equals(AdPosition.VAST_PAUSE_AD)) {
            ConfigUtil.putLastAdWatchTime(controller.context, "PAUSE_LAST_AD_WATCHTIME", nowTime);
        }
    }

    // Moves on to the next ad after reporting a (-1, -1) error to the status listener.
    public static void playNextAdAfterError(VastAdController controller) {
        controller.mCurrentAdInfo = controller.adLoader.nextAdInfo();
        controller.onAdError(-1, -1);
        // Ends the same way as prepareNextAd when there is no further ad.
        if (controller.mCurrentAdInfo == null) {
            IAdMonitorListener listener = controller.monitorListener;
            if (listener != null) {
                listener.onDisplayAdEnd();
            }
            controller.onAdFinished();
            return;
        }
        controller.playCurrentAd();
    }

    /**
     * The static getters and setters below give objects holding a controller access to its fields.
     * Each setter returns the value it stored.
     */
    public static StopWatch getStartAdHelper(VastAdController controller) {
        return controller.startAdHelper;
    }

    public static StopWatch setStartAdHelper(VastAdController controller, StopWatch helper) {
        controller.startAdHelper = helper;
        return helper;
    }

    public static StopWatch getPauseAdHelper(VastAdController controller) {
        return controller.pauseAdHelper;
    }

    public static StopWatch setPauseAdHelper(VastAdController controller, StopWatch helper) {
        controller.pauseAdHelper = helper;
        return helper;
    }

    public static StopWatch getNatantAdHelper(VastAdController controller) {
        return controller.natantAdHelper;
    }

    public static StopWatch setNatantAdHelper(VastAdController controller, StopWatch helper) {
        controller.natantAdHelper = helper;
        return helper;
    }

    public static IAdPauseController getPauseController(VastAdController controller) {
        return controller.pauseController;
    }

    public static VastAdInfo getCurrentAdInfo(VastAdController controller) {
        return controller.mCurrentAdInfo;
    }

    /**
     * Replays mCurrentAdInfo through playCurrentAd, which raises the index again.
     */
    public static void startCurrentAd(VastAdController controller) {
        controller.playCurrentAd();
    }

    public static IAdBootController getBootController(VastAdController controller) {
        return controller.bootController;
    }

    public static VastAdInfoManager getAdLoader(VastAdController controller) {
        return controller.adLoader;
    }

    public static IAdPlayController getPlayController(VastAdController controller) {
        return controller.playController;
    }

    public static IAdNatantController getNatantController(VastAdController controller) {
        return controller.natantController;
    }

    public static IAdMarqueeController getMarqueeController(VastAdController controller) {
        return controller.marqueeController;
    }

    /**
     * Moves to the next ad, or finishes when none is left.
     */
    public static void startNextAd(VastAdController controller) {
        controller.prepareNextAd();
    }

    public static AdControllerHandler getHandler(VastAdController controller) {
        return controller.handler;
    }

    /**
     * Whatever argument is passed, the play controller becomes null and null is returned.
     */
    public static IAdPlayController clearPlayController(VastAdController controller, IAdPlayController playController) {
        controller.playController = null;
        return null;
    }

    /**
     * Whatever countdown value is passed, isCountdown becomes true and true is returned.
     */
    public static boolean enableCountdown(VastAdController controller, boolean countdown) {
        controller.isCountdown = true;
        return true;
    }

    /**
     * Removes the same three timers as onAdPaused but leaves the loader's pause state alone.
     */
    public final void cancelCountdownMessages() {
        handler.removeMessages(WHAT_CHECK_SWITCH_TO_NEXT_AD);
        handler.removeMessages(WHAT_TASK_SWITCH_TO_NEXT_AD);
        handler.removeMessages(WHAT_DELAY_TO_PLAY_AD);
    }

    public final boolean hasCurrentAd() {
        return mCurrentAdInfo != null;
    }

    @Override
    public final void onPauseAdLoaded(Bitmap bitmap) {
        Message prepareToPlayAdMsg = Message.obtain();
        prepareToPlayAdMsg.what = WHAT_DOWNLOAD_PAUSE_AD_SUCCESS;
        prepareToPlayAdMsg.obj = bitmap;
        if (handler != null) {
            handler.sendMessage(prepareToPlayAdMsg);
        }
    }

    @Override
    public final void onPauseAdLoading() {
        if (pauseController != null) {
            pauseController.onAdLoading();
        }
    }

    @Override
    public final void onPauseAdLoadingError() {
        if (pauseController != null) {
            pauseController.onAdLoadError();
        }
    }

    @Override
    public final void onTrackingSend(AdStatisticsFields statisticsFields) {
        if (playController != null) {
            playController.sendTracking(statisticsFields);
        } else if (pauseController != null) {
            pauseController.sendTracking(statisticsFields);
        } else if (natantController != null) {
            natantController.sendTracking(statisticsFields);
        } else if (bootController != null) {
            bootController.sendTracking(statisticsFields);
        } else if (marqueeController != null) {
            marqueeController.sendTracking(statisticsFields);
        }
    }

    @Override
    public final void onAdRequestError(AdStatisticsFields statisticsFields) {
        if (playController != null) {
            playController.adRequestError(statisticsFields);
        } else if (pauseController != null) {
            pauseController.adRequestError(statisticsFields);
        } else if (natantController != null) {
            natantController.adRequestError(statisticsFields);
        } else if (bootController != null) {
            bootController.adRequestError(statisticsFields);
        } else if (marqueeController != null) {
            marqueeController.adRequestError(statisticsFields);
        }
    }

    @Override
    public final void onAdinfoloaded() {
        if (pauseController != null) {
            pauseController.onAdInfoLoaded();
        }
    }
}
