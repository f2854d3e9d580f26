/*
 * Drives VAST ad loading, playback countdown, material checks and monitoring for one player. A
 * load method stores the context, ad parameters and listeners on this manager, then starts a
 * loader thread that is handed the manager itself. Parsed ads sit in adInfoList and are walked by
 * adIndex. parseAdInfo fills each entry's media file, duration, play mode and tracking lists, and
 * the material methods check or fetch the file. The countdown runs either on an AdCountDownThread
 * from startCountPlayTime or on a HandlerThread from startCountDownHandler, sharing
 * currentDuration, countDown, totalCountDown and the paused flag. Monitoring URLs are deduplicated
 * and sent through MonitorRequestThread, and listener notices carry AdStatisticsFields built from
 * the current ad and parameters.
 */
package com.ixraren.ottplayer.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.bip.BipReport;
import com.ixraren.ottplayer.ad.entity.AdLocation;
import com.ixraren.ottplayer.ad.entity.AdParam;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.listener.IAdMonitorListener;
import com.ixraren.ottplayer.ad.listener.IAdPlayStatusListener;
import com.ixraren.ottplayer.ad.listener.IPauseAdListener;
import com.ixraren.ottplayer.ad.utils.AdUtils;
import com.ixraren.ottplayer.ad.utils.CookieUtils;
import com.ixraren.ottplayer.ad.utils.DataCommon;
import com.ixraren.ottplayer.ad.utils.NetworkUtils;
import com.ixraren.ottplayer.ad.utils.SystemUtil;
import com.ixraren.ottplayer.ad.utils.ThreadPool;
import com.ixraren.protocols.databean.AdStatisticsFields;
import com.ixraren.ottplayer.ad.AdPosition;
import com.ixraren.protocols.utils.DeviceInfo;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 广告播放调度管理类，广告请求数据的抓取，解析，广告素材的下载，播放，广告数据的解析，上报
 */
public final class VastAdInfoManager {
    /**
     * Each load method sets this. It is used for network, cookie, device-info and file calls, so
     * it is null until a load method has run.
     */
    public Context context;
    /** 广告位置参数信息 */
    public AdParam adParam;

    /** 顺序播放素材索引 */
    public int adIndex = 0;

    /**
     * Length of the ad now counting down, copied from its duration in seconds; onAdPlayEnd passes
     * it to reportTracking as ms.
     */
    public int currentDuration;
    /**
     * Remaining count for the current ad. Each start method resets it to currentDuration, and
     * setCountDown writes it from outside.
     */
    public int countDown;
    /**
     * Sum of durations from adIndex to the end of the list, so it covers the current ad plus every
     * later one. onAdPlayEnd branches on whether it is above zero.
     */
    public int totalCountDown;

    /**
     * startCountPlayTime makes a new Condition from this lock on every call and replaces the
     * previous one.
     */
    public Lock lock = new ReentrantLock();
    public Condition countDownCondition = null;

    /**
     * startCountDownHandler creates the thread and handler as a pair and reuses them while both
     * exist; destroyAd quits the thread and drops both.
     */
    public HandlerThread countDownThread;
    public Handler countDownHandler;

    /**
     * At most one countdown task is held. Every stop path pauses or cancels it and then sets this
     * field to null.
     */
    public AdCountDownThread countDownTask = null;
    /**
     * stopCurrentAd, skipAd, stopCountDownTask and destroyAd clear it when they drop the task;
     * resetCountDownThread leaves it as it is.
     */
    public boolean paused = false;

    /**
     * Each load method overwrites its own field here with a new thread that it starts on this
     * manager.
     */
    public LoadVastAdThread marqueeAdThread;
    public LoadVastAdSkippableThread vastAdThread;
    public LoadPauseAdThread pauseAdThread;
    public LoadOpenAdThread openAdThread;
    public LoadHtmlAdThread natantAdThread;
    /**
     * Only loadVastPauseAdInfo sets it, and destroyAd clears it.
     */
    public IPauseAdListener pauseAdListener;

    /**
     * Ads in play order, indexed by adIndex. The field is volatile so a list swapped in from
     * another thread through setAdInfoList is seen by readers here.
     */
    public volatile ArrayList<VastAdInfo> adInfoList = null;
    /**
     * reportFirstPlayTracking and reportStartTracking only look at element 0 of this list.
     */
    public volatile ArrayList<VastAdInfo> pendingAdInfos = null;//准备播放的广告队列
    public volatile ArrayList<VastAdInfo> cachedAdInfos = null;

    /**
     * Statistics fields take this ad's id when it is set; loadPauseAdMaterial and the start
     * methods replace it.
     */
    public VastAdInfo currentAdInfo;

    public IAdPlayStatusListener playStatusListener;
    public IAdMonitorListener monitorListener;

    public VastAdInfoManager() {
    }

    /**
     * Requires adInfoList to be non-null. It adds up durations from adIndex onward; e.g. durations
     * 5, 10 and 15 with adIndex 1 give 10 + 15 = 25, and an adIndex at or past the end gives 0.
     */
    private int calcTotalDuration() {
        int total = 0;
        for (int i = adIndex; i < adInfoList.size(); i ++) {
            total += adInfoList.get(i).duration;
            LogUtils.d("PLAY_AD", "adinfoindex" + i + "---adinfoCountDown" + total);
        }
        return total;
    }

    /**
     * Pauses and drops the countdown task but keeps the HandlerThread, the handler and all
     * listeners, so a later startCountPlayTime can run again. It does nothing when no task exists.
     */
    public final void stopCurrentAd() {
        LogUtils.v("AD--", "stopCurrentAd");
        if (countDownTask != null) {
            if (paused) {
                paused = false;
            }
            countDownTask.pause();
            countDownTask = null;
        }
    }

    /**
     * Tears down only one kind of countdown per call. When a task exists, it is paused and dropped
     * and the HandlerThread is left running. Only when no task exists is the HandlerThread quit
     * and the handler dropped.
     */
    public final void resetCountDownThread() {
        LogUtils.v("AD--", "resetCountDownThread");
        if (countDownTask != null) {
            countDownTask.pause();
            countDownTask = null;
        } else {
            if (null != countDownThread) {
                countDownThread.quit();
                countDownThread = null;
            }
            if (null != countDownHandler) {
                countDownHandler = null;
            }
        }
    }

    /**
     * A null ad only logs and returns, touching no state. Otherwise adInfoList must be non-null
     * because calcTotalDuration walks it from adIndex.
     */
    public final void startCountPlayTime(VastAdInfo adInfo) {
        if (adInfo == null) {
            LogUtils.d("AD--", "countplaytime fail because adinfo = " + adInfo);
            return;
        }
        LogUtils.d("AD--", "countplaytime success because with adinfo = " + adInfo);
        // After this reset countDownTask is always null, so the check below always passes and each
        // call starts a fresh AdCountDownThread.
        resetCountDownThread();
        currentDuration = adInfo.duration;
        countDown = currentDuration;
        totalCountDown = calcTotalDuration();
        // This is only logged; a short total does not change the flow.
        if (totalCountDown < 15) {
            LogUtils.e("AD--", "countDown=" + totalCountDown);
        }
        countDownCondition = lock.newCondition();
        this.currentAdInfo = adInfo;
        if (countDownTask == null) {
            countDownTask = new AdCountDownThread(this);
            countDownTask.start();
        }
    }

    /**
     * 取当前广告并准备倒计时线程及其Handler
     */
    public final Handler startCountDownHandler() {
        // This throws when adInfoList is null or adIndex is out of range, so callers must check
        // the list first. nextAdInfo is the bounds-checked way to move forward.
        currentAdInfo = adInfoList.get(adIndex);
        countDown = currentDuration = currentAdInfo.duration;
        totalCountDown = calcTotalDuration();
        // An existing thread and handler are reused together. If either one is missing, the old
        // thread is quit before a new one is made, so its looper does not keep running beside the
        // new one.
        if (countDownThread == null || countDownHandler == null) {
            if (null != countDownThread) {
                countDownThread.quit();
            }
            countDownThread = new HandlerThread("onLineAdCountDownThread");
            countDownThread.start();
            countDownHandler = new AdCountDownHandler(this, countDownThread.getLooper());
        }
        return countDownHandler;
    }

    /**
     * 广告播放完毕，取下一个广告
     * @return 下一个广告，没有时返回null
     */
    public final VastAdInfo nextAdInfo() {
        // The index grows before the check, even when the list is null or already exhausted. E.g.
        // size 2 and adIndex 1 give adIndex 2 and a null result, and currentAdInfo keeps the last
        // ad.
        adIndex++;
        if (adInfoList != null && adIndex < adInfoList.size()) {

            currentAdInfo = adInfoList.get(adIndex);
            LogUtils.d("AD--", "Ottads:" + "--index:" + adIndex + "--currentAdInfoId:" + currentAdInfo.getId() + "--isFileDownloadSuccess:" + currentAdInfo.isFileDownSuc);
            return currentAdInfo;
        }
        return null;
    }

    /**
     * 当前广告播放结束
     */
    public final void onAdPlayEnd() {
        // ms is the whole duration and time is 0; which checkpoint that matches is decided by the
        // ad's monitor. A null currentAdInfo sends nothing.
        reportTracking(context, currentDuration, 0, currentAdInfo);
        // Above zero, the listener only hears that one ad played. At zero or below, the monitor
        // hears the display ended and the listener hears the sequence finished.
        if (totalCountDown > 0) {
            if (playStatusListener != null) {
                playStatusListener.onAdPlayed();
            }
        } else {
            if (monitorListener != null) {
                monitorListener.onDisplayAdEnd();
            }
            if (playStatusListener != null) {
                playStatusListener.onAdFinished();
            }
        }
    }

    /**
     * 跳过广告
     */
    public final void skipAd() {
        LogUtils.v("AD--", "skipAd");
        // Cancel runs before pause. The play listener is dropped only when a task existed, so
        // later onAdPlayEnd or notify calls no longer reach it.
        if (countDownTask != null) {
            if (paused) {
                paused = false;
            }
            countDownTask.cancel();
            countDownTask.pause();
            countDownTask = null;
            if (playStatusListener != null) {
                playStatusListener = null;
            }
        }
    }

    /**
     * Cancels without pausing, unlike stopCurrentAd, and keeps the listeners, unlike skipAd.
     */
    public final void stopCountDownTask() {
        if (countDownTask != null) {
            if (paused) {
                paused = false;
            }
            countDownTask.cancel();
            countDownTask = null;
        }
    }

    /**
     * paused always ends equal to the argument; any exception is only logged.
     */
    public final void setPaused(boolean pause) {
        try {
            if (paused && !pause) {
                paused = pause;
            }
            paused = pause;
        } catch (Exception e) {
            LogUtils.e("AD--", e.toString());
        }
    }

    /**
     * Stops the countdown task, quits the HandlerThread and drops listeners in that order, so no
     * callback reaches a listener after this returns from the countdown path.
     */
    public final void destroyAd() {
        LogUtils.v("AD--", "destroyAd");
        if (countDownTask != null) {
            if (paused) {
                paused = false;
            }
            LogUtils.v("AD--", "destroyAd stopThread");
            countDownTask.pause();
            countDownTask = null;
        }
        if (null != countDownThread) {
            countDownThread.quit();
            countDownThread = null;
        }
        if (null != countDownHandler) {
            countDownHandler = null;
        }

        // The skippable loader is told to skip its load before the reference is dropped.
        if (vastAdThread != null) {
            vastAdThread.skipLoad();
            vastAdThread = null;
        }

        if (playStatusListener != null) {
            playStatusListener = null;
        }
        if (monitorListener != null) {
            monitorListener = null;
        }
        pauseAdListener = null;
        // Whether the cache is cleared depends on AdPlugin.appContext, not on this manager's own
        // context.
        if (AdPlugin.appContext != null) {
            AdUtils.clearAdCache();
        }
    }

    /**
     * Builds the common fields plus the URL that was sent and its checkpoint tag, such as bg for
     * start or ed for complete.
     */
    private AdStatisticsFields createTrackingFields(String url, String url_tp) {
        AdStatisticsFields fields = createStatisticsFields();
        fields.url_tp = url_tp;
        fields.url = url;
        return fields;
    }

    /**
     * Reuses the common fields but replaces the empty et with the given error text, and records
     * the request URL and code.
     */
    private AdStatisticsFields createRequestErrorFields(String url, String rqcd, String et) {
        AdStatisticsFields fields = createStatisticsFields();
        fields.rqul = url;
        fields.rqcd = rqcd;
        fields.et = et;
        return fields;
    }

    /**
     * Needs context and adParam to be set; aid stays unset when there is no current ad. ver and
     * make are URL-encoded as UTF-8, which every Java runtime supports, so the catch does not run
     * in practice.
     */
    private AdStatisticsFields createStatisticsFields() {
        AdStatisticsFields fields = new AdStatisticsFields();
        fields.aci = SystemUtil.getDidOrMacValue(context);
        fields.posId = adParam.getAdId();
        if (currentAdInfo != null) {
            fields.aid = currentAdInfo.getId();
        }
        fields.plf = DataService.getPlatform();
        fields.vv = adParam.getVvid();
        fields.osv = android.os.Build.VERSION.RELEASE;
        try {
            fields.ver = URLEncoder.encode(DeviceInfo.getAppVersionName(context), "UTF-8");
            fields.make = URLEncoder.encode(android.os.Build.MANUFACTURER, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Connection type and count are stored as strings, with cnt always 1. et starts empty so
        // the error builders can overwrite it.
        fields.net_tp = "" + NetworkUtils.getConnectionType(context);
        fields.cnt = "" + 1;
        fields.et = "";
        return fields;
    }

    /**
     * 在新线程中更新开屏广告
     */
    public final synchronized void updateOpenAd() {
        // synchronized only covers starting the thread. The AdMigrationTask body runs on its own
        // thread outside the lock, so two quick calls can run two tasks at once.
        LogUtils.i("AD--", "[msg][ad][VastAdInfoManager][updateOpenAd]");
        new Thread(new AdMigrationTask(this)).start();
    }

    /**
     * 异步加载插屏开屏广告
     */
    public final void loadOpenAdInfo(Context context, AdParam adParam, IAdPlayStatusListener listener, IAdMonitorListener monitorListener) {
        // Unlike the other load methods there is no try/catch here, so a failure while starting
        // the thread reaches the caller.
        LogUtils.i("AD--", "[msg][ad][VastAdInfoManager][loadOpenAdInfo]");
        // Every load method writes the same shared fields, so a second load on this manager
        // replaces the context, parameters and listeners used by the first.
        this.context = context;
        this.adParam = adParam;
        this.playStatusListener = listener;
        this.monitorListener = monitorListener;
        AdTrackingUtils.initMmaSdk();
        openAdThread = new LoadOpenAdThread(this);
        openAdThread.start();
    }

    /**
     * 加载暂停广告信息
     */
    public final void loadVastPauseAdInfo(Context context, AdParam adParam, IPauseAdListener pauseAdAcquistionListener, IAdMonitorListener monitorListener) {
        LogUtils.i("AD--", "[msg][ad][VastAdInfoManager][loadVastPauseAdInfo]");
        try {
            this.context = context;
            this.adParam = adParam;
            // Pause ads report through pauseAdListener; playStatusListener is left as it was.
            this.pauseAdListener = pauseAdAcquistionListener;
            this.monitorListener = monitorListener;
            AdTrackingUtils.initMmaSdk();
            pauseAdThread = new LoadPauseAdThread(this);
            pauseAdThread.start();
        } catch (Exception e) {
            LogUtils.e("AD--", "OttAds" + e.toString());
        }
    }

    /**
     * 异步加载跑马灯广告数据列表
     */
    public final void loadMarqueeAdInfo(Context context, AdParam adParam, IAdPlayStatusListener listener, IAdMonitorListener monitorListener) {
        LogUtils.i("AD--", "[msg][ad][VastAdInfoManager][loadMarqueeAdInfo]");
        try {
            this.context = context;
            this.adParam = adParam;
            this.playStatusListener = listener;
            this.monitorListener = monitorListener;
            AdTrackingUtils.initMmaSdk();
            // The thread is given this manager, and its reference replaces any earlier marquee
            // loader.
            marqueeAdThread = new LoadVastAdThread(this);
            marqueeAdThread.start();
        } catch (Exception e) {
            LogUtils.e("AD--", "OttAds" + e.toString());
        }
    }

    /**
     * 异步加载natant广告数据列表
     */
    public final void loadNatantAdInfo(Context context, AdParam adParam, IAdPlayStatusListener listener, IAdMonitorListener monitorListener) {
        LogUtils.i("AD--", "[msg][ad][VastAdInfoManager][loadVastNatantAdInfo]");
        try {
            this.context = context;
            this.adParam = adParam;
            this.playStatusListener = listener;
            this.monitorListener = monitorListener;
            AdTrackingUtils.initMmaSdk();
            // The natant loader is an HTML ad thread started on this manager.
            natantAdThread = new LoadHtmlAdThread(this);
            natantAdThread.start();
        } catch (Exception e) {
            LogUtils.e("AD--", "OttAds" + e.toString());
        }
    }

    /**
     * 异步加载广告数据列表
     */
    public final void loadVastAdInfo(Context context, AdParam adParam, IAdPlayStatusListener listener, IAdMonitorListener monitorListener) {
        LogUtils.i("AD--", "[msg][ad][VastAdInfoManager][loadVastAdInfo]");
        try {
            this.context = context;
            this.adParam = adParam;
            this.playStatusListener = listener;
            this.monitorListener = monitorListener;
            AdTrackingUtils.initMmaSdk();
            // This is the reference destroyAd later tells to skip its load.
            vastAdThread = new LoadVastAdSkippableThread(this);
            vastAdThread.start();
        } catch (Exception e) {
            LogUtils.e("AD--", "OttAds" + e.toString());
        }
    }

    /**
     * 通知各监听器广告信息加载失败
     */
    public static void notifyAdInfosLoadFailed(VastAdInfoManager manager) {
        // Every listener that is set is told, in the order play, pause, then monitor.
        if (manager.playStatusListener != null) {
            manager.playStatusListener.onAdInfosLoadFailed();
        }
        // The pause listener is reached through IAdPlayStatusListener, so it must also implement
        // that interface or the cast throws.
        if (manager.pauseAdListener != null) {
            ((IAdPlayStatusListener) manager.pauseAdListener).onAdInfosLoadFailed();
        }
        if (manager.monitorListener != null) {
            manager.monitorListener.onDisplayAdEnd();
        }
    }

    /**
     * 广告解析，获取其中的广告媒体文件封装到广告内部类信息中
     *
     * @param info
     */
    private void parseAdInfo(VastAdInfo info) {
        // Fills info in place. An early return or a caught exception leaves currentMediaFile,
        // duration and playMode as they were, while impressions and tracking lists may already
        // have been extended.
        try {
            VastAdInfo backup = null;
            VastAdInfo.InLine.Creative.Linear.MediaFile media = null;
            List<String> impressions = null;
            List<VastAdInfo.InLine.Creative> creatives = null;
            List<VastAdInfo.InLine.Creative.Linear.MediaFile> mediaFiles = null;
            List<VastAdInfo.InLine.Creative.Linear.CreativeExtension> creativeExtensions = null;
            List<VastAdInfo.InLine.Creative.Linear.Extension> extensions = null;
            VastAdInfo.InLine.Creative.Linear linear = null;
            int rate = 0;
            // INLINE_FIRST takes the first creative, its linear part and its first media file, all
            // from the inline part.
            if (info.getOrder() == VastAdInfo.AdOrder.INLINE_FIRST && info.getInLine() != null) {
                impressions = info.getInLine().getImpressions();
                // Impressions are appended, so parsing the same info twice adds duplicates;
                // reportTracking removes those before sending.
                if (impressions != null && !impressions.isEmpty()) {
                    info.impressions.addAll(impressions);
                }
                creatives = info.getInLine().getCreatives();
                if (creatives != null && !creatives.isEmpty() && creatives.size() != 0) {
                    linear = creatives.get(0).getLinear();
                    if (linear != null) {
                        mediaFiles = linear.getMediaFiles();
                        if (mediaFiles != null && !mediaFiles.isEmpty()) {
                            media = mediaFiles.get(0);
                            // TimeUtil.getSeconds converts the duration text. A missing duration
                            // gives 0, so the ad then adds nothing to totalCountDown.
                            rate = linear.getDuration() != null ? TimeUtil.getSeconds(linear.getDuration()) : 0;
                            // Each target list is appended to only when it exists.
                            if (info.trackingEvents != null)
                                info.trackingEvents.addAll(linear.getTrackingEvents());
                            if (info.clickTrackings != null)
                                info.clickTrackings.addAll(linear.getClickTrackings());
                            if (info.videoClicks != null)
                                info.videoClicks.addAll(linear.getVideoClicks());
                            //InLine中是否包含监播
                            if (linear.getCreativeExtensions() != null && !linear.getCreativeExtensions().isEmpty()) {
                                // Only the first creative extension counts. It also supplies
                                // owner, which the wrapper branch does not set.
                                creativeExtensions = linear.getCreativeExtensions();
                                VastAdInfo.InLine.Creative.Linear.CreativeExtension extension = creativeExtensions.get(0);
                                info.sdkMonitor = extension.getSdkMonitor();
                                info.mute = extension.getMute();
                                info.owner = extension.getOwner();
                            }
                            //InLine中是否包含第三方广告
                            if (info.getInLine().getExtensions() != null && !info.getInLine().getExtensions().isEmpty()) {
                                // Only the first backup ad of the first extension is kept. It is
                                // parsed at the end, after the main media has been set.
                                extensions = info.getInLine().getExtensions();
                                List<VastAdInfo> backupAdList = extensions.get(0).getBackupAdList();
                                if (backupAdList != null && !backupAdList.isEmpty()) {
                                    backup = backupAdList.get(0);
                                }
                            }
                        } else {
                            // A missing media list, linear part or creative ends parsing with no
                            // play mode set.
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (info.getOrder() == VastAdInfo.AdOrder.WRAPPER_FIRST && info.getWrapper() != null) {
                // WRAPPER_FIRST takes impressions and tracking from the wrapper, but the media
                // file and duration come only from the third-party ad.
                impressions = info.getWrapper().getImpressions();
                if (impressions != null && !impressions.isEmpty()) {
                    info.impressions.addAll(impressions);
                }
                creatives = info.getWrapper().getCreatives();
                if (creatives != null && !creatives.isEmpty()) {
                    linear = creatives.get(0).getLinear();
                    if (linear == null)
                        return;
                    info.trackingEvents.addAll(linear.getTrackingEvents());
                    info.clickTrackings.addAll(linear.getClickTrackings());
                    info.videoClicks.addAll(linear.getVideoClicks());
                    if (linear.getCreativeExtensions() != null && !linear.getCreativeExtensions().isEmpty()) {
                        // Wrapper extensions set sdkMonitor and mute but not owner.
                        info.sdkMonitor = linear.getCreativeExtensions().get(0).getSdkMonitor();
                        info.mute = linear.getCreativeExtensions().get(0).getMute();
                    }
                    VastAdInfo thirdAd = info.getThirdAdInfo();
                    // Without a third-party ad, media stays null and parsing stops at the media
                    // check, so the wrapper's backup is never parsed.
                    if (thirdAd != null) {
                        // The third-party ad's impressions and tracking go into the same lists as
                        // the wrapper's, so one ad carries both sets of monitoring URLs.
                        impressions = thirdAd.getInLine().getImpressions();
                        if (impressions != null && !impressions.isEmpty()) {
                            info.impressions.addAll(impressions);
                        }
                        creatives = thirdAd.getInLine().getCreatives();
                        if (creatives != null && !creatives.isEmpty()) {
                            linear = creatives.get(0).getLinear();
                            if (linear != null) {
                                media = linear.getMediaFiles().get(0);
                                rate = linear.getDuration() != null ? TimeUtil.getSeconds(linear.getDuration()) : 0;
                                info.trackingEvents.addAll(linear.getTrackingEvents());
                                info.clickTrackings.addAll(linear.getClickTrackings());
                                info.videoClicks.addAll(linear.getVideoClicks());
                            }
                        }
                    }
                    //Wrapper中是否包含第三方广告
                    if (info.getWrapper().getExtensions() != null && !info.getWrapper().getExtensions().isEmpty()) {
                        extensions = info.getWrapper().getExtensions();
                        List<VastAdInfo> backupAdList = extensions.get(0).getBackupAdList();
                        if (backupAdList != null && !backupAdList.isEmpty()) {
                            backup = backupAdList.get(0);
                        }
                    }

                } else {
                    return;
                }
            }
            // An order that matches neither branch, or a null inline or wrapper part, also ends up
            // here with no media.
            if (media == null)
                return;

            info.currentMediaFile = media;
            info.duration = rate;
            // The image test runs first, so the mp4 test only decides URLs that are not images. A
            // URL that fails URLUtil.isValidUrl is UNKNOW whatever its type.
            if (media != null && media.getUrl() != null && URLUtil.isValidUrl(media.getUrl()) && AdUtils.isValidImgUrl(media.getUrl())) {
                info.playMode = VastAdInfo.PlayMode.IMAGE;
            } else if (media != null && media.getUrl() != null && URLUtil.isValidUrl(media.getUrl()) && AdUtils.isValidMp4File(media.getUrl())) {
                info.playMode = VastAdInfo.PlayMode.VIDEO;
            } else {
                info.playMode = VastAdInfo.PlayMode.UNKNOW;
            }
            // The backup is parsed recursively with the same rules before it is attached, so a
            // backup of the backup is handled too.
            if (backup != null) {
                parseAdInfo(backup);
                info.setBackupAd(backup);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AD--", e.toString());
        }
    }

    public final boolean isPaused() {
        return paused;
    }

    // The manager's state as its loader threads, countdown and monitor requests read and set it.
    public static Context getContext(VastAdInfoManager manager) {
        return manager.context;
    }

    public static AdParam getAdParam(VastAdInfoManager manager) {
        return manager.adParam;
    }

    public static IAdPlayStatusListener getPlayStatusListener(VastAdInfoManager manager) {
        return manager.playStatusListener;
    }

    public static IAdMonitorListener getMonitorListener(VastAdInfoManager manager) {
        return manager.monitorListener;
    }

    public static IPauseAdListener getPauseAdListener(VastAdInfoManager manager) {
        return manager.pauseAdListener;
    }

    public static ArrayList<VastAdInfo> getAdInfoList(VastAdInfoManager manager) {
        return manager.adInfoList;
    }

    public static void setAdInfoList(VastAdInfoManager manager, ArrayList<VastAdInfo> adInfos) {
        manager.adInfoList = adInfos;
    }

    public static ArrayList<VastAdInfo> getPendingAdInfos(VastAdInfoManager manager) {
        return manager.pendingAdInfos;
    }

    public static void setPendingAdInfos(VastAdInfoManager manager, ArrayList<VastAdInfo> adInfos) {
        manager.pendingAdInfos = adInfos;
    }

    public static VastAdInfo getCurrentAdInfo(VastAdInfoManager manager) {
        return manager.currentAdInfo;
    }

    public static int getCurrentDuration(VastAdInfoManager manager) {
        return manager.currentDuration;
    }

    public static int getCountDown(VastAdInfoManager manager) {
        return manager.countDown;
    }

    public static void setCountDown(VastAdInfoManager manager, int countDown) {
        manager.countDown = countDown;
    }

    /**
     * Lets code outside this class run the private parser on one ad.
     */
    public static void processAdInfo(VastAdInfoManager manager, VastAdInfo adInfo) {
        manager.parseAdInfo(adInfo);
    }

    /**
     * Lets code outside this class run the private readiness check, including any synchronous
     * image load it does.
     */
    public static boolean checkAdMaterialReady(VastAdInfoManager manager, VastAdInfo adInfo) {
        return manager.isMaterialReady(adInfo);
    }

    /**
     * 加载暂停广告的广告物料
     *
     * @param manager
     * @param adInfo
     */
    public static void loadPauseAdMaterial(VastAdInfoManager manager, VastAdInfo adInfo) {
        // A null ad or media file returns with no callback at all.
        if (adInfo == null || adInfo.currentMediaFile == null) {
            return;
        }
        VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = adInfo.currentMediaFile;
        if (mediaFile == null) {
            return;
        }
        // currentAdInfo switches to this ad only when a pause listener is attached, so statistics
        // fields then carry this ad's id.
        if (manager.pauseAdListener != null) {
            manager.currentAdInfo = adInfo;
        }

        // A matching local copy is loaded from storage and handed to the listener as a Bitmap.
        // Otherwise the image is downloaded and only the monitor is told; that path never calls
        // onPauseAdLoaded and leaves isFileDownSuc unchanged unless the download throws.
        if (AdUtils.compareLocalAdFromRemote(mediaFile.getUrl(), adInfo)) {
            adInfo.isFileDownSuc = true;
            Bitmap bitmap = AdUtils.loadImgFromSdcard(manager.context, mediaFile.getUrl());
            if (manager.pauseAdListener != null) {
                manager.pauseAdListener.onPauseAdLoaded(bitmap);
            }
        } else {
            try {
                if (manager.monitorListener != null) {
                    manager.monitorListener.onDownloadAdMaterialBegin();
                }
                AdUtils.runDownloadImageFile(manager.context, mediaFile.getUrl(), manager.monitorListener);
                if (manager.monitorListener != null) {
                    manager.monitorListener.onDownloadAdMaterialEnd();
                }
            } catch (Exception e) {
                adInfo.isFileDownSuc = false;
                LogUtils.e("AD--", "loadImgFile failed: " + mediaFile.getUrl());
            }
        }
    }

    /**
     * 检查物料是否已下载到本地
     */
    private boolean isMaterialReady(VastAdInfo adInfo) {
        // Returns whether the ad may play now and records in isFileDownSuc whether a local file
        // exists. An empty URL means false.
        if (adInfo == null || adInfo.currentMediaFile == null || TextUtils.isEmpty(adInfo.currentMediaFile.url)) {
            return false;
        }
        VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = adInfo.currentMediaFile;

        // HLS playlists are played from their URL, so they count as ready with no local file.
        if ("application/x-mpegurl".equalsIgnoreCase(mediaFile.type)) {
            adInfo.isFileDownSuc = false;
            return true;
        }

        try {
            if (adInfo.playMode == VastAdInfo.PlayMode.IMAGE) {
                // When the network is down or the local copy does not match, loadImgFile is called
                // on this thread and readiness follows its result: a null bitmap means false and
                // any bitmap means true.
                if (NetworkUtils.isNetworkAvailable(context) && AdUtils.compareLocalAdFromRemote(mediaFile.getUrl(), adInfo)) {
                    LogUtils.e("AD--", "load local image file success:" + mediaFile.getUrl());
                    adInfo.isFileDownSuc = true;
                } else {
                    try {
                        LogUtils.e("AD--", "load local image file fail begin download from net:" + mediaFile.getUrl());
                        if (monitorListener != null) {
                            monitorListener.onDownloadAdMaterialBegin();
                        }
                        // Blocks the caller until loadImgFile returns, with begin and end monitor
                        // callbacks around it.
                        Bitmap bitmap = AdUtils.loadImgFile(context, mediaFile.getUrl());
                        if (monitorListener != null) {
                            monitorListener.onDownloadAdMaterialEnd();
                        }
                        if (bitmap == null) {
                            adInfo.isFileDownSuc = false;
                        } else {
                            adInfo.isFileDownSuc = true;
                        }
                    } catch (Exception e) {
                        adInfo.isFileDownSuc = false;
                        LogUtils.e("AD--", "loadImgFile failed: " + mediaFile.getUrl());
                    }
                }
            } else {
                try {
                    // Video and every other non-image mode return true unless this check throws.
                    // The flag only records whether a matching local copy exists;
                    // downloadAdMaterial or downloadVideo fetches the file separately.
                    if (NetworkUtils.isNetworkAvailable(context) && AdUtils.compareLocalAdFromRemote(mediaFile.getUrl(), adInfo)) {
                        adInfo.isFileDownSuc = true;
                    } else {
                        adInfo.isFileDownSuc = false;
                    }
                    //视频物料不必等待下载完成
                    return true;
                } catch (Exception e) {
                    // If the check throws, the flag is false and the method falls through to
                    // return false.
                    adInfo.isFileDownSuc = false;
                    LogUtils.e("AD--", "downLoadVideo failed: " + mediaFile.getUrl());
                }
            }
        } catch (Exception e) {
            // Any other failure is logged, and the false flag becomes the result.
            adInfo.isFileDownSuc = false;
            LogUtils.e("AD--", "requestAdMediaFileMaterial failed: " + e.toString());
        }
        return adInfo.isFileDownSuc;
    }

    /**
     * Queues a download every time, without comparing against a local copy as downloadAdMaterial
     * does; HLS and missing media are skipped. The begin callbacks fire here, but the download
     * runs later on the ThreadPool, so a failure there does not reach this catch.
     */
    public static void downloadVideo(VastAdInfoManager manager, VastAdInfo adInfo) {

        if (null == adInfo || null == adInfo.currentMediaFile || "application/x-mpegurl".equalsIgnoreCase(adInfo.currentMediaFile.type)) {
            return;
        }
        VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = adInfo.currentMediaFile;
        try {
            if (manager.monitorListener != null) {
                manager.monitorListener.onDownloadAdMaterialBegin();
            }
            if (manager.playStatusListener != null) {
                manager.playStatusListener.onAdDownloadBegin();
            }
            manager.downloadMaterialFile(mediaFile.url);
        } catch (Exception e) {
            adInfo.isFileDownSuc = false;
            LogUtils.e("AD--", "downLoadVideo failed: " + mediaFile.getUrl());
        }


    }

    /**
     * Hands the URL to an AdMaterialDownloadTask on the shared ThreadPool and returns at once.
     */
    private void downloadMaterialFile(String url) {
        ThreadPool.add(new AdMaterialDownloadTask(this, url));
    }

    /**
     * 展示上报
     */
    public final void reportTracking(Context context, int ms, int time, VastAdInfo info) {
        // Sends at most one checkpoint per call. The monitor predicates are tried in start,
        // quarter, midpoint, three-quarter, complete order and the first true one wins;
        // impressions go out only with start. ms and time go straight to info.monitor.
        if (info == null) {
            return;
        }
        //去除重复的trackingEvent
        List<VastAdInfo.InLine.Creative.Linear.TrackingEvent> trackingEvents1 = new ArrayList<>();
        // Duplicates are found by tracking URL alone and the first entry is kept. E.g. a start and
        // a complete event that share one URL leave only the start, so that URL is never sent on
        // complete.
        for (int m = 0; m < info.trackingEvents.size(); m++) {
            VastAdInfo.InLine.Creative.Linear.TrackingEvent trackingEvent = info.trackingEvents.get(m);
            String url = trackingEvent.getTracking();
            boolean isExist = false;
            for (int n = 0; n < trackingEvents1.size(); n++) {
                if (trackingEvents1.get(n).getTracking().equals(url)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                trackingEvents1.add(trackingEvent);
            }
        }
        //去除重复的impression
        List<String> impressions = new ArrayList<>();
        // Impressions are deduplicated by exact string, keeping first-seen order.
        for (int i = 0; i < info.impressions.size(); i++) {
            String url = info.impressions.get(i);
            boolean isExist = false;
            for (int j = 0; j < impressions.size(); j++) {
                if (url.equals(impressions.get(j))) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                impressions.add(url);
            }
        }
        //位置信息监播
        if (info.monitor.isStart(ms, time)) {  //开始播放监播
            // Start sends both tracking events and impressions, tagged bg.
            sendTrackingUrls(trackingEvents1, "start", "bg", info);
            sendImpressionUrls(impressions, "start", "bg", info);
            LogUtils.e("AD--", "ad start dac");
        } else if (info.monitor.isFirstQuartile(ms, time)) { // 1/4处监播
            sendTrackingUrls(trackingEvents1, "firstQuartile", "fq", info);
            LogUtils.v("AD--", "ad dac 1/4");
        } else if (info.monitor.isMidpoint(ms, time)) {// 1/2处监播
            sendTrackingUrls(trackingEvents1, "midpoint", "md", info);
            LogUtils.v("AD--", "ad dac 1/2");
        } else if (info.monitor.isThirdQuartile(ms, time)) { // 3/4处监播
            sendTrackingUrls(trackingEvents1, "thirdQuartile", "td", info);
            LogUtils.v("AD--", "ad dac 3/4");
        } else if (info.monitor.isComplete(time)) {  // 播放完毕监播
            sendTrackingUrls(trackingEvents1, "complete", "ed", info);
            LogUtils.v("AD--", "ad dac complete");
        }
    }

    //上报开始播放广告--first_play
    public final void reportFirstPlayTracking() {
        if (pendingAdInfos != null && !pendingAdInfos.isEmpty()) {
            // Passes the first pending ad's duration as ms and 1 as time; info.monitor decides
            // which checkpoint that matches.
            reportTracking(context, pendingAdInfos.get(0).duration, 1, pendingAdInfos.get(0));
        }
    }

    //上报曝光--start
    public final void reportStartTracking() {
        if (pendingAdInfos != null && !pendingAdInfos.isEmpty()) {
            // Passes the first pending ad's duration for both ms and time.
            reportTracking(context, pendingAdInfos.get(0).duration, pendingAdInfos.get(0).duration, pendingAdInfos.get(0));
        }
    }

    private void sendImpressionUrls(List<String> trackingUrl, String event, String url_tp, VastAdInfo info) {
        // Null entries are skipped. Only start uses the replacement call with the ad's media URL,
        // so info.currentMediaFile must be set for a start call.
        for (int i = 0; i < trackingUrl.size(); i++) {
            String url = trackingUrl.get(i);
            if (url != null) {
                LogUtils.e("AD--", "ad impressionUrl=" + url);
                if ("start".equals(event)) {
                    MonitorRequestThread.sendMonitorUrlsWithReplacement(context, null, url, url_tp, info.currentMediaFile.url, this);
                } else {
                    MonitorRequestThread.sendMonitorUrlsWithListener(context, null, url, url_tp, this);
                }
            }

        }
    }

    /**
     * 发送与event匹配的tracking监播地址，start事件中含[RMURL]时附带素材地址
     */
    private void sendTrackingUrls(List<VastAdInfo.InLine.Creative.Linear.TrackingEvent> trackingUrls, String event, String url_tp, VastAdInfo info) {
        // Only entries whose event name equals the requested event are sent.
        for (int i = 0; i < trackingUrls.size(); i++) {
            //处理tracking信息
            VastAdInfo.InLine.Creative.Linear.TrackingEvent trackingEvent = trackingUrls.get(i);
            String eventName = trackingEvent.getEvent();
            String trackingUrl = null;
            if (eventName.equals(event)) {
                trackingUrl = trackingEvent.getTracking();
                if (trackingUrl != null) {
                    LogUtils.v("AD--", "ad trackingUrl=" + trackingUrl);
                    // This is only logged; such URLs are sent like any other.
                    if (trackingUrl.startsWith("http://vpptv")) {
                        LogUtils.e("AD--", "find http://vpptv");
                    }
                    if ("start".equals(event)) {
                        //tracking地址中是否包含RMURL
                        if (trackingUrl != null && trackingUrl.contains("[RMURL]")) {

                            // HTML ads supply the IFrame resource URL of the first inline creative
                            // instead of a media file URL.
                            if (info.playMode == VastAdInfo.PlayMode.HTML) {
                                MonitorRequestThread.sendMonitorUrlsWithReplacement(context, null, trackingUrl, url_tp, info.getInLine().getCreatives().get(0).getLinear().getIFrameResource().getIFrameResourceUrl(), this);
                            } else {
                                MonitorRequestThread.sendMonitorUrlsWithReplacement(context, null, trackingUrl, url_tp, info.currentMediaFile.url, this);
                            }
                        } else {
                            MonitorRequestThread.sendMonitorUrlsWithListener(context, null, trackingUrl, url_tp, this);
                        }
                    } else if ("complete".equals(event)) {
                        // complete and the quarter-point events go out the same way, without
                        // replacement.
                        MonitorRequestThread.sendMonitorUrlsWithListener(context, null, trackingUrl, url_tp, this);
                    } else {
                        MonitorRequestThread.sendMonitorUrlsWithListener(context, null, trackingUrl, url_tp, this);
                    }
                }
            }

        }
    }

    /**
     * Prefetch counterpart of isMaterialReady with the same branches, but it returns nothing and
     * leaves isFileDownSuc untouched on the image path. HLS and missing media are skipped.
     */
    public static void downloadAdMaterial(VastAdInfoManager manager, VastAdInfo adInfo) {
        if (adInfo == null || adInfo.currentMediaFile == null) {
            return;
        }
        VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = adInfo.currentMediaFile;

        if ("application/x-mpegurl".equalsIgnoreCase(mediaFile.type)) {
            return;
        }

        try {
            if (adInfo.playMode == VastAdInfo.PlayMode.IMAGE) {
                if (NetworkUtils.isNetworkAvailable(manager.context) && AdUtils.compareLocalAdFromRemote(mediaFile.getUrl(), adInfo)) {
                    LogUtils.e("AD--", "load local image file success:" + mediaFile.getUrl());
                } else {
                    try {
                        LogUtils.d("AD--", "load local image file fail begin download from net:" + mediaFile.getUrl());
                        if (manager.monitorListener != null) {
                            manager.monitorListener.onDownloadAdMaterialBegin();
                        }
                        AdUtils.loadImgFile(manager.context, mediaFile.getUrl());
                        if (manager.monitorListener != null) {
                            manager.monitorListener.onDownloadAdMaterialEnd();
                        }
                    } catch (Exception e) {
                        LogUtils.e("AD--", "loadImgFile failed: " + mediaFile.getUrl());
                    }
                }
            } else {
                try {
                    // Video is queued only when the network is down or the local copy differs.
                    // With the network up and a matching copy, nothing is queued and no callbacks
                    // fire.
                    if (!NetworkUtils.isNetworkAvailable(manager.context) || !AdUtils.compareLocalAdFromRemote(mediaFile.getUrl(), adInfo)) {
                        if (manager.monitorListener != null) {
                            manager.monitorListener.onDownloadAdMaterialBegin();
                        }
                        if (manager.playStatusListener != null) {
                            manager.playStatusListener.onAdDownloadBegin();
                        }
                        manager.downloadMaterialFile(mediaFile.url);
                    }
                } catch (Exception e) {
                    adInfo.isFileDownSuc = false;
                    LogUtils.e("AD--", "downLoadVideo failed: " + mediaFile.getUrl());
                }
            }
        } catch (Exception e) {
            adInfo.isFileDownSuc = false;
            LogUtils.e("AD--", "requestAdMediaFileMaterial failed: " + e.toString());
        }
    }

    public final BaseBipReport createRequestParams(boolean isAcquirePause) {
        BaseBipReport report = new BipReport();
        // The campaign id is the aduid cookie stored for the base ad URL, and the video id is set
        // only when adParam exists.
        report.setAdCampaignId(CookieUtils.getCookieByKey(context, DataCommon.VAST_AD_INFO_BASE_URL, "aduid"));
        if (adParam != null) {
            report.setVideoId(adParam.getVvid());
        }
        // Platform and position are fixed values, not taken from adParam.
        report.setPlatform("aph");
        report.setPositionId(AdPosition.VAST_PREROLL_AD);
        report.setOsVersion(android.os.Build.VERSION.RELEASE);
        report.setVersion(DeviceInfo.getAppVersionName(context));
        report.setDeviceMake(android.os.Build.MANUFACTURER);
        // Region is the city code held by the AdLocation singleton.
        report.setRegion(AdLocation.getinstance().getCityCode());
        return report;
    }

    public final void notifyTrackingSend(String url, String urlTp) {
        // At most one listener gets each tracking notice; the pause listener gets it only when no
        // play listener is set.
        if (playStatusListener != null) {
            playStatusListener.onTrackingSend(createTrackingFields(url, urlTp));
        } else if (pauseAdListener != null) {
            pauseAdListener.onTrackingSend(createTrackingFields(url, urlTp));
        }
    }

    public final void notifyAdRequestError(String url, String rqcd, String et) {
        // Both listeners can be told, each with its own newly built fields. The pause listener
        // must also implement IAdPlayStatusListener for the cast.
        if (playStatusListener != null) {
            playStatusListener.onAdRequestError(createRequestErrorFields(url, rqcd, et));
        }
        if (pauseAdListener != null) {
            ((IAdPlayStatusListener) pauseAdListener).onAdRequestError(createRequestErrorFields(url, rqcd, et));
        }
    }

    public final void notifyAdRequestErrorWithDetail(String url, String rqcd, String et, String mul, String mtp) {
        // One fields object carrying mul and mtp is shared by both listeners, so a change made by
        // one is visible to the other.
        AdStatisticsFields statisticsFields = createRequestErrorFields(url, rqcd, et);
        statisticsFields.mul = mul;
        statisticsFields.mtp = mtp;
        if (playStatusListener != null) {
            playStatusListener.onAdRequestError(statisticsFields);
        }
        if (pauseAdListener != null) {
            ((IAdPlayStatusListener) pauseAdListener).onAdRequestError(statisticsFields);
        }
    }
}
