/*
 * Hosts a video player inside a FrameLayout and runs one playback session, from a JSON setup
 * string through to release. setDataSource parses the JSON into SdkInitModel, and initData builds
 * a VideoInfoHandler and a NetWorkManager that fetch config and then video info.
 * onGetServiceSucceed then resolves a URL and attaches SdkPlayerView with a watermark overlay.
 * Player callbacks (onPrepared, the readiness polling in checkBegin, onPlayBegin and onError)
 * drive the startup-timeout and retry timers, state flags read by a background executor, and
 * DotController reports. start, pause, stop, seek and resolution switches act only once a session
 * exists, and release tears down timers, network, player and views in a fixed order.
 */
package com.melsanix.common.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melsanix.common.log.MddLogApi;
import com.melsanix.common.networklibrary.NetWorkManager;
import com.melsanix.common.player.adfactory.AdFactory;
import com.melsanix.common.player.constant.WindowTypeEnum;
import com.melsanix.common.player.control.AdInfoHandler;
import com.melsanix.common.player.control.DotController;
import com.melsanix.common.player.control.VideoInfoHandler;
import com.melsanix.common.player.interfaces.AdsPlayListener;
import com.melsanix.common.player.interfaces.IVideoView;
import com.melsanix.common.player.interfaces.OnStateChangedListener;
import com.melsanix.common.player.logic.SdkPlayerView;
import com.melsanix.common.player.logic.WaterMarkerView;
import com.melsanix.common.player.logic.common.BufferRecorder;
import com.melsanix.common.player.logic.common.LogUtil;
import com.melsanix.common.player.logic.common.NiceUtil;
import com.melsanix.common.player.logic.common.PublicPlayerInterface;
import com.melsanix.common.player.model.DotErrorModel;
import com.melsanix.common.player.model.RecorderModel;
import com.melsanix.common.player.model.RecorderRspModel;
import com.melsanix.common.player.model.ResolutionInfo;
import com.melsanix.common.player.model.SdkDotModel;
import com.melsanix.common.player.model.SdkInitModel;
import com.melsanix.common.player.model.VideoInfoRspModel;
import com.melsanix.common.player.model.VideoModel;
import com.melsanix.common.player.utils.ImageCache;
import com.melsanix.common.player.utils.ScreenUtils;
import com.melsanix.common.player.utils.StringUtils;
import com.melsanix.common.player.utils.checker.CheckManager;
import com.melsanix.common.player.utils.checker.OnCheckListener;
import com.melsanix.common.player.utils.checker.item.ServiceParamChecker;
import com.melsanix.common.player.utils.utils.CountDownTimerSupport;
import com.melsanix.common.player.utils.utils.DNSUtil;
import com.melsanix.common.player.utils.utils.OnCountDownTimerListener;
import com.melsanix.common.player.utils.utils.PublicNetworkUtil;
import com.melsanix.common.player.utils.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The instance is itself the listener for network results, player events and video-info errors, so
 * one object sees every stage of a session; callers' IVideoView listeners are stored in the fields
 * below and forwarded from those callbacks.
 */
public class MelsaNixView extends FrameLayout implements IVideoView, PublicPlayerInterface, Handler.Callback, VideoInfoHandler.OnGetServiceResultListener
        , NetWorkManager.OnGetRecorderListener, VideoInfoHandler.OnApiErrorListener, VideoInfoHandler.OnGetConfigResultListener {
    public static String TAG = MelsaNixView.class.getSimpleName();

    public Context context;

    /**
     * Created on the first resolved URL and reused when a later session re-adds it; it is null
     * before that and after release, which is why nearly every player method checks it first.
     */
    public SdkPlayerView sdkPlayerView;
    public WaterMarkerView waterMarkerView;
    public SdkInitModel sdkInitModel;
    public OnStateChangedListener onStateChangedListener;
    /**
     * A new instance is created on each initData, so its identity marks the current session; it is
     * volatile because checkBegin's executor thread compares it against the instance it captured.
     */
    public volatile VideoInfoHandler videoInfoHandler;
    public NetWorkManager netWorkManager;
    /**
     * Runs only when onGetServiceSucceed sees the HTTP-DNS condition; it calls retryPlay after 15
     * s if playback has not started, and onPrepared resets it.
     */
    public CountDownTimerSupport retryCountDown;
    /**
     * Bound to the main looper so results posted from checkBegin's worker thread, such as
     * onPlayBegin, run on the UI thread.
     */
    public Handler handlerHolder;
    /**
     * Last size accepted by onSizeChanged and returned by getViewWidth and getViewHeight; both
     * stay 0 until a layout pass with a nonzero measured size.
     */
    public int newWidth;
    public int newHeight;
    /**
     * Start position handed to seekTo in realPlay; realPlay reloads it from sdkInitModel before
     * use and sets it back to 0 once a seek is issued.
     */
    public int curProgress = 0;
    public boolean isFullScreen = false;
    public volatile boolean isFloatWindowPlay = false;
    /**
     * Startup timeout taken from the model; 0 or less means initTimeoutCountDown creates no new
     * timer.
     */
    public long timeoutMillis = 0;
    public CountDownTimerSupport timeoutCountDown;
    /**
     * Static, so all instances share these three threads; each checkBegin call holds one thread
     * for as long as it polls.
     */
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Counts retries actually started; it rises only inside retryPlay's URL callback and is reset
     * to 0 by release.
     */
    public int retryCount = 0;
    /**
     * With a limit of 1, a session gets at most one retry, whether it comes from onError or from
     * the retry countdown.
     */
    public int retryCountLimit = 1;
    /**
     * Volatile because checkBegin's worker thread reads it to stop polling; set by release and
     * cleared by initData.
     */
    public volatile boolean isRelease = false;
    /**
     * Set in onPrepared and cleared in release; start's first-play branch, pause and stop all
     * require it.
     */
    public boolean isPrepare = false;
    /**
     * Milliseconds from startPlayTime to onPlayBegin, attached to error reports built in dotError
     * and dotVideoPlayerError.
     */
    public long firstFrameLoadTime;
    /**
     * Static, so the flag is shared by every instance: onPlayBegin clears it and release sets it
     * back to true.
     */
    public static boolean isFirstPlay = true;
    /**
     * Stamped in onGetServiceSucceed just after the URL request starts; onPlayBegin subtracts it
     * to get firstFrameLoadTime.
     */
    public long startPlayTime;
    /**
     * Stored by setResolution; nothing else in the class reads it.
     */
    public int curResolution;
    public IVideoView.OnBufferingUpdateListener onBufferingUpdateListener;
    public IVideoView.OnCompletionListener onCompletionListener;
    public IVideoView.OnInfoListener onInfoListener;
    public IVideoView.OnPreparedListener onPreparedListener;

    public IVideoView.OnVideoSizeChangedListener onVideoSizeChangedListener;

    public IVideoView.OnVideoLoadingListener onVideoLoadingListener;

    public IVideoView.OnSeekCompleteListener onSeekCompleteListener;
    public TextView tvRecord;
    /**
     * Ten-second countdown that keeps the record text visible; it is non-null only while a record
     * view is pending or showing.
     */
    public CountDownTimerSupport recordTimer;
    /**
     * True from the record timer's first tick until its finish or releaseRecord; showRecordView
     * refuses a second display while it is set, and setRecorderTextSize uses it to decide
     * visibility.
     */
    public volatile boolean isRecordCodeShowed;

    /**
     * Creates the main-thread handler and applies the black full-size layout before any session
     * begins.
     */
    public MelsaNixView(Context context) {
        super(context);
        this.context = context;
        handlerHolder = new Handler(Looper.getMainLooper(), this);
        init();
    }

    /**
     * Only stores the context; handlerHolder is created later by initData when it is still null,
     * and the init() styling is not applied on this path.
     */
    public MelsaNixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The image cache is set up once per view here, before any session loads images.
        ImageCache.getInstance().init(context);
    }

    /**
     * Starts a new session from a parsed model: it drops the previous network manager and
     * video-info handler, resets ad state and progress, checks the required ids, then triggers the
     * config request that leads to onGetConfigFinish and the video-info fetch.
     */
    private void initData(SdkInitModel sdkInitModel) {
        if (sdkInitModel == null) {
            LogUtil.d(TAG + "-->sdkInitModel is null");
            return;
        }
        MddLogApi.init(context);
        if (handlerHolder == null) {
            handlerHolder = new Handler(Looper.getMainLooper(), this);
        }
        // Releases the old manager with the previous model's video id, so this must run before
        // this.sdkInitModel is replaced below.
        if (netWorkManager != null && this.sdkInitModel != null) {
            netWorkManager.setOnGetWatermarkListener(null);
            netWorkManager.release(this.sdkInitModel.getVideo_id());
            netWorkManager = null;
        }
        this.sdkInitModel = sdkInitModel;
        // Replacing the handler also changes the session identity that any running checkBegin poll
        // compares against, so that poll stops on its next loop.
        if (videoInfoHandler != null) {
            videoInfoHandler.release();
            videoInfoHandler = null;
        }
        videoInfoHandler = new VideoInfoHandler(context, handlerHolder, sdkInitModel);
        videoInfoHandler.setOnGetConfigResultListener(this);
        videoInfoHandler.setOnGetServiceResultListener(this);
        videoInfoHandler.setOnApiErrorListener(this);
        // The requested resolution becomes the handler's starting bit-stream position, which later
        // URL requests and reports read.
        videoInfoHandler.btPostion = sdkInitModel.getResolution();
        // Ad state is static, so clearing it here keeps ads from a previous session out of the new
        // one.
        AdInfoHandler.clearAll();
        AdFactory.ads.clear();

        curProgress = 0;
        SPUtils.init(context);
        timeoutMillis = sdkInitModel.getTimeoutMillis();

        isRelease = false;
        SPUtils.putString("UUID", sdkInitModel.getAccount_id());
        SPUtils.putString("APP_CHANNEL", sdkInitModel.getApp_id());

        // -1 means no start position was given, so curProgress keeps the 0 set above; any other
        // value, such as 45000, becomes the start position.
        if (sdkInitModel.getProgress() != -1) {
            curProgress = sdkInitModel.getProgress();
        }
        LogUtil.d(TAG + "-->Version :1.3.0.3");
        LogUtil.d(TAG + "-->initData :  curProgress" + curProgress + "btPostion" + videoInfoHandler.btPostion + ",");
        DotController.dotInit(context.getApplicationContext());
        // All three ids are required; if any is empty, error 30004 is reported and no network
        // manager is created, so no config or video info is ever requested.
        if (TextUtils.isEmpty(sdkInitModel.getVideo_id()) || TextUtils.isEmpty(sdkInitModel.getApp_id()) || TextUtils.isEmpty(sdkInitModel.getEpisodeNo())) {
            dotSdkError("initData(SdkInitModel sdkInitModel)", 1, 30004, "初始化参数有误,App_id,Video_id,EpisodeNo为空");
            callSdkError(30004, "incorrect initialization parameters");
        } else {
            // The video-info handler is the network listener, so config and video-info results go
            // through it and come back to this view via the listeners registered above.
            netWorkManager = new NetWorkManager(context, handlerHolder);
            netWorkManager.setOnNetWorkListener(videoInfoHandler);
            netWorkManager.setOnGetRecorderListener(this);
            if (netWorkManager != null) {
                netWorkManager.getConfig(sdkInitModel.getApp_id(), context);
            }
        }
        // Runs in both branches above, so the startup timeout starts even when the parameters were
        // rejected.
        initTimeoutCountDown(timeoutMillis);
    }

    private void dotVodStop() {
        DotController.dotVodStop(context.getApplicationContext(), sdkInitModel.getVideo_id());
    }

    /**
     * Resets and drops the startup timer so its onFinish cannot report error 30002 later; calling
     * it with no timer does nothing.
     */
    private void cancelTimeoutTimerCount() {
        if (timeoutCountDown != null) {
            timeoutCountDown.reset();
            timeoutCountDown = null;
        }
    }

    /**
     * Asks the video-info handler for a playable URL and, in the callback, rebuilds the child
     * views: the player first and the watermark after, so the watermark is drawn on top.
     */
    private void initMediaPlayer() {
        LogUtil.i(TAG + "-->initMediaPlayer Start:");
        if (videoInfoHandler != null) {
            videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
                @Override
                public void onGetVideoUrl(String videoUrl) {
                    // The URL may arrive after release; returning here keeps views from being
                    // re-added to a torn-down player.
                    if (isRelease) {
                        return;
                    }
                    // The request is reported with result 1 before the emptiness check, so an
                    // empty URL still counts as a returned request.
                    dotVideoRequest(videoUrl, 1);
                    if (TextUtils.isEmpty(videoUrl)) {
                        dotSdkError("initMediaPlayer()", 1, 30001, "当前播放URL为空");
                        callSdkError(30001, "当前播放URL为空");
                        return;
                    }
                    // Removing every child first keeps re-inits from stacking duplicate player or
                    // watermark views.
                    removeAllViews();
                    if (sdkPlayerView == null) {
                        sdkPlayerView = new SdkPlayerView(context);
                    }
                    addView(sdkPlayerView);
                    sdkPlayerView.setPlayerCallback(MelsaNixView.this);
                    sdkPlayerView.setVideoPlayUrl(videoUrl);
                    // The watermark is created and its data requested only once per view; later
                    // calls just re-attach the existing one.
                    if (waterMarkerView == null) {
                        waterMarkerView = new WaterMarkerView(context);
                        // Supplies the watermark with the player's current position on demand, so
                        // it reads sdkPlayerView each time rather than a stored value.
                        waterMarkerView.setGetProgressCallback(() -> {
                            return sdkPlayerView.getCurrentPosition();
                        });
                        netWorkManager.setOnGetWatermarkListener(waterMarkerView);
                        netWorkManager.getWatermark(sdkInitModel.getEpisodeNo(), sdkInitModel.getApp_id());
                        addView(waterMarkerView);
                    } else {
                        addView(waterMarkerView);
                    }
                }
            });
        }
        LogUtil.d(TAG + "-->initMediaPlayer End:");
    }

    /**
     * Replaces any running startup timer with one that ticks each second and, on finishing,
     * reports error 30002 and sets DNSUtil.useHttpDns to 1 for later requests; onPlayBegin cancels
     * it on success.
     */
    private void initTimeoutCountDown(long timeoutMillis) {
        if (timeoutMillis > 0) {
            cancelTimeoutTimerCount();
            // For example, timeoutMillis 8000 gives eight one-second ticks and then onFinish,
            // unless onPlayBegin resets it first.
            timeoutCountDown = new CountDownTimerSupport(timeoutMillis, 1000);
            timeoutCountDown.setOnCountDownTimerListener(new OnCountDownTimerListener() {

                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.i(TAG + "-->timeoutCountDown left:" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    dotSdkError("timeoutCountDown", 1, 30002, "起播超时");
                    callSdkError(30002, "起播超时");
                    DNSUtil.useHttpDns = 1;
                }
            });
            timeoutCountDown.start();
        }
    }

    @Override
    public void onGetServiceSucceed(VideoInfoRspModel videoInfoRspModel) {
        initMediaPlayer();
        // The retry countdown is armed only when both the DNSUtil.ISOP flag and the response's
        // openHttpDns value of 1 hold; an existing countdown is reset so two never run at once.
        if (DNSUtil.ISOP && videoInfoRspModel.getOpenHttpDns() == 1) {
            if (retryCountDown != null) {
                retryCountDown.reset();
            }
            retryCountDown = new CountDownTimerSupport(15000L, 1000);
            retryCountDown.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.i(TAG + "-->retryCountDown left:" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Retries only if the player exists and is not playing; retryPlay applies its
                    // own limit and release checks.
                    if (sdkPlayerView != null && !sdkPlayerView.isPlaying()) {
                        retryPlay();
                    }
                }
            });
            retryCountDown.start();
        }
        startPlayTime = System.currentTimeMillis();
        DotController.firstFrameStartTime = System.currentTimeMillis();
        // Check errors go only to dotSdkError; playback continues regardless of the result.
        CheckManager.with(context).addCheck(new ServiceParamChecker(videoInfoRspModel, sdkInitModel, videoInfoHandler)).startCheck(new OnCheckListener() {
            @Override
            public void onAllPass() {
                LogUtil.d(TAG + "-->CheckManager check: ok onAllPass");
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.d(TAG + "-->CheckManager onError:  " + error);
                dotSdkError("ServiceParamChecker", 1, code, error);
            }
        });
    }

    @Override
    public void onGetServiceFailure(int code, String reason) {
        dotVideoRequest("", 0);
        dotSdkError(TAG + "-->onGetServiceFailure", 1, code, reason);
        callSdkError(code, reason);
        release();
    }

    /**
     * Lays out the record text for full screen (22 sp, 120 dp and 85 dp from the bottom-right) or
     * for smaller windows (14 sp, 60 dp and 40 dp), then sets visibility: hidden in float-window
     * mode, otherwise shown only while isRecordCodeShowed is true.
     */
    private void setRecorderTextSize(boolean isFullScreen) {

        if (tvRecord == null) {
            return;
        }
        LogUtil.i(TAG + "-->tvRecord：" + isFullScreen + ", isFloatWindowPlay: " + isFloatWindowPlay);
        if (isFullScreen) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            layoutParams.setMargins(0, 0, NiceUtil.dp2px(getContext(), 120), NiceUtil.dp2px(getContext(), 85));
            tvRecord.setLayoutParams(layoutParams);
            tvRecord.setTextSize(22);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            layoutParams.setMargins(0, 0, NiceUtil.dp2px(getContext(), 60), NiceUtil.dp2px(getContext(), 40));
            tvRecord.setLayoutParams(layoutParams);
            tvRecord.setTextSize(14);
        }
        if (isFloatWindowPlay) {
            tvRecord.setVisibility(GONE);
            LogUtil.i(TAG + "-->tvRecord： tvRecord.setVisibility GONE");
        } else {
            if (isRecordCodeShowed) {
                tvRecord.setVisibility(VISIBLE);
                LogUtil.i(TAG + "-->tvRecord： isRecordCodeShowed true, tvRecord.setVisibility VISIBLE");
            } else {
                tvRecord.setVisibility(GONE);
                LogUtil.i(TAG + "-->tvRecord：isRecordCodeShowed false, tvRecord.setVisibility GONE");
            }
        }
    }

    /**
     * Shows a record string for ten seconds: it drops any previous timer and text view, builds a
     * new TextView, adds it after a one-second delay and starts the countdown that reveals and
     * finally hides it.
     */
    private void showRecordView(String record, boolean isFull) {
        if (isRelease) {
            LogUtil.d(TAG + "--> showRecordView() player is released!");
            return;
        }
        // While a record is on screen, later calls are ignored, so only the first result of a
        // session is shown until the timer finishes or releaseRecord runs.
        if (isRecordCodeShowed) {
            LogUtil.d(TAG + "--> showRecordView() recorder is showing now!");
            return;
        }
        if (recordTimer != null) {
            recordTimer.stop();
            recordTimer = null;
        }
        if (tvRecord != null) {
            removeView(tvRecord);
        }
        if (recordTimer == null) {
            LogUtil.d(TAG + "--> initRecordView ,record:" + record);

            // An empty record creates neither view nor timer, so nothing is shown and the start
            // call below is skipped.
            if (StringUtils.isNotEmpty(record)) {
                tvRecord = new TextView(getContext());
                tvRecord.setGravity(Gravity.CENTER);
                setRecorderTextSize(isFull);
                tvRecord.setText(record);
                tvRecord.setTextColor(Color.parseColor("#ffffff"));
                // The view is attached a second after creation while the timer starts at once, so
                // the ten-second window includes that delay.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addView(tvRecord);
                    }
                }, 1000L);
                recordTimer = new CountDownTimerSupport(10000L, 1000L);
                recordTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Set on every tick rather than once, so the flag is true from the first
                        // tick until onFinish.
                        isRecordCodeShowed = true;
                        LogUtil.d(TAG + "-->recordTimer : onTick:" + millisUntilFinished);
                        // Re-shows the text if something hid it, except in float-window mode,
                        // where it stays hidden.
                        if (tvRecord.getVisibility() == GONE && !isFloatWindowPlay) {
                            tvRecord.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (tvRecord == null) return;
                        LogUtil.d(TAG + "-->recordTimer : onFinish");
                        isRecordCodeShowed = false;
                        tvRecord.setVisibility(GONE);
                    }

                });
            }
        }
        if (recordTimer != null) {
            recordTimer.start();
        }
    }

    @Override
    public void onActivityResume() {
    }


    @Override
    public void onGetRecorderSuccess(RecorderRspModel data) {
        if (data != null) {
            LogUtil.d(TAG + "-->onGetRecorderSuccess : JsonObject:" + data.toString());
            if (!StringUtils.isEmpty(data.getTvApproval())) {
                showRecordView(data.getTvApproval(), isFullScreen);
            } else if (!StringUtils.isEmpty(data.getNetworkApproval())) {
                showRecordView(data.getNetworkApproval(), isFullScreen);
            } else if (!StringUtils.isEmpty(data.getAudioVideoApproval())) {
                showRecordView(data.getAudioVideoApproval(), isFullScreen);
            } else if (!StringUtils.isEmpty(data.getYoukuRecord())) {
                showRecordView(data.getYoukuRecord(), isFullScreen);
            } else if (!StringUtils.isEmpty(data.getTudouRecord())) {
                showRecordView(data.getTudouRecord(), isFullScreen);
            } else {
                showRecordView(data.getOtherRecord(), isFullScreen);
            }

        }
    }

    @Override
    public void onGetRecorderError(Throwable t) {
    }

    @Override
    public void onApiError(int what, String api) {
        if (onStateChangedListener != null) {
            onStateChangedListener.onSdkError(what, api);
        }
    }

    @Override
    public void onPlayBegin() {
        LogUtil.d(TAG + "-->onPlayBegin");
        if (sdkPlayerView == null) {
            return;
        }
        if (timeoutCountDown != null) {
            LogUtil.d(TAG + "-->timeoutCountDown.reset()");
            timeoutCountDown.reset();
            timeoutCountDown = null;
        }

        if (onStateChangedListener != null) {
            onStateChangedListener.onVideoStarted();
        }
        // For example, with startPlayTime at 10000 and the current time at 11250,
        // firstFrameLoadTime is 1250 ms.
        firstFrameLoadTime = System.currentTimeMillis() - startPlayTime;
        if (sdkPlayerView != null) {
            sdkPlayerView.setCurrentPlayerState(3);
        }
        if (onVideoLoadingListener != null) {
            onVideoLoadingListener.onVideoHideLoading(this);
        }
        if (waterMarkerView != null) {
            waterMarkerView.startPlay();
        }
        // Error code 0 is sent as the success record before the play report.
        dotError(0, 0);
        // dotPlay runs before isFirstPlay is cleared, so the first start of a session is reported
        // with play type 1 and later ones with 4.
        dotPlay();
        isFirstPlay = false;
    }

    @Override
    public void onPlayPreparing() {
        LogUtil.d(TAG + "-->videonPlayPreparing");
    }

    @Override
    public void onGetConfigFinish() {
        netWorkManager.getVideoInfo(sdkInitModel, context);
    }

    /**
     * True if what or extra matches one of the listed codes; for example, what -10004 with extra 0
     * gives true, while what 1 with extra -1 gives false.
     */
    private boolean isRetryError(int what, int extra) {
        return ((what == -10005) || (what == -10004) || (extra == -1004) || (extra == -1007) || (what == 100) || (extra == -110));
    }

    @Override
    public boolean onError(int what, int extra) {
        LogUtil.e("onError当前what" + what + ",extra:" + extra);
        dotSdkError("MediaPlayer onError", 1, what, "detail:what:" + what + ",extra:" + extra);
        if (isRetryError(what, extra)) {
            // For example, the first -10005 error with retryCount 0 retries; if the retried URL
            // fails the same way, retryCount is 1, so the error goes to the listener.
            if (retryCount < retryCountLimit) {
                retryPlay();
                return false;
            }
        }
        cancelTimeoutTimerCount();
        callSdkError(what, "系统MediaPlayer onError,extra:" + extra);
        dotError(what, 1);
        return false;
    }

    /**
     * Refetches the current URL with HTTP DNS forced on and restarts the player with it; it does
     * nothing once the limit is reached, after release, or while already playing.
     */
    private void retryPlay() {
        if (retryCount >= retryCountLimit) {
            LogUtil.e("retryPlay() retryCount >= retryCountLimit");
            return;
        }
        if (isRelease) {
            LogUtil.i("retryPlay() Player was Released");
            return;
        }
        if (sdkPlayerView != null && sdkPlayerView.isPlaying()) {
            LogUtil.i("retryPlay() Player is playing");
            return;
        }
        LogUtil.e("retryPlay()" + retryCount);
        DNSUtil.useHttpDns = 1;
        if (videoInfoHandler != null) {
            videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
                @Override
                public void onGetVideoUrl(String videoUrl) {
                    // retryCount rises only when the new source is actually set, so a retry whose
                    // URL arrives after release does not use up the limit.
                    if (sdkPlayerView != null && !isRelease) {
                        sdkPlayerView.stopPlay();
                        sdkPlayerView.setDataSource(videoUrl);
                        retryCount++;
                    }
                }
            });
        }
    }


    /**
     * The listener is cleared by release, so errors raised after release reach no one.
     */
    private void callSdkError(int what, String webPlayInfo) {
        if (onStateChangedListener != null) {
            onStateChangedListener.onSdkError(what, webPlayInfo);
        }
    }

    @Override
    public void onStateChanged(int state) {
        LogUtil.d(TAG + "-->onStateChanged,current:" + state);
    }

    @Override
    public void onProgressUpdate(int currentTime, int maxTime, int percentage) {
        LogUtil.d(TAG + "-->onProgressUpdate");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.i(TAG + "-->onPrepared start");
        isPrepare = true;
        if (retryCountDown != null) {
            retryCountDown.reset();
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        checkBegin();
    }

    /**
     * Polls every 500 ms on EXECUTOR until the player state is non-zero and either duration or
     * position is non-zero. It then posts onPlayBegin to the main thread. It stops without posting
     * on an interrupt, on release, or when a new session starts.
     */
    private void checkBegin() {
        final VideoInfoHandler session = videoInfoHandler;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Keeps polling while both duration and position are 0, or while the state is 0;
                // for example, duration 120000, position 0 and state 2 ends the loop.
                while (((getDuration() == 0) && (getCurrentPosition() == 0)) || getCurrentPlayerState() == 0) {
                    // Checked before each sleep, so a poll ends within about 500 ms of release or
                    // of initData starting a new session.
                    if (isRelease || videoInfoHandler != session) {
                        return;
                    }
                    LogUtil.d(TAG + "-->" + "getCurrentPosition():" + getCurrentPosition() + ",     getDuration():" + getDuration() + ",getCurrentPlayerState() :" + getCurrentPlayerState());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag and returns without posting onPlayBegin.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                if (handlerHolder != null) {
                    handlerHolder.post(new Runnable() {
                        @Override
                        public void run() {
                            onPlayBegin();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBufferFinish(boolean noNetwork) {
        if (sdkPlayerView == null) {
            return;
        }
        if (isRelease) {
            return;
        }
        SdkDotModel model = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel()
                .withVideo_id(sdkInitModel.getVideo_id())
                .withVideoUrl(videoInfoHandler.getLastUrl())
                .build();
        if (!noNetwork) {
            DotController.videoLoading(context, model);
        }
        if (onVideoLoadingListener != null) {
            onVideoLoadingListener.onVideoHideLoading(this);
        }
    }

    @Override
    public void onBufferingStart() {
        if (onVideoLoadingListener != null) {
            onVideoLoadingListener.onVideoLoading(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    /**
     * 强制全屏显示
     */
    @Override
    public void setForceFullScreen(boolean isForce) {
        // Passing false does nothing, so this call never undoes a forced full-screen layout.
        if (isForce) {
            if (sdkPlayerView != null) {
                sdkPlayerView.setVideoView(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), 1);
            }
        }
    }

    /**
     * 视频适应window
     */
    @Override
    public void setWindowSize(WindowTypeEnum windowType) {
        if (windowType == WindowTypeEnum.FULL) {
            LogUtil.i(TAG + "-->setWindowSizeType： WindowTypeEnum.FULL");
            isFullScreen = true;
            isFloatWindowPlay = false;
        } else if (windowType == WindowTypeEnum.FLOAT) {
            // Float mode hides the record text at once, even before setRecorderTextSize runs
            // below.
            if (tvRecord != null) {
                tvRecord.setVisibility(GONE);
            }
            isFloatWindowPlay = true;
            isFullScreen = false;
            LogUtil.i(TAG + "-->setWindowSizeType： tvRecord.setVisibility GONE");
        } else {
            isFullScreen = false;
            isFloatWindowPlay = false;
            LogUtil.i(TAG + "-->setWindowSizeType： WindowTypeEnum.SMALL");
        }
        if (waterMarkerView != null) {
            waterMarkerView.setFullScreen(isFullScreen);
            waterMarkerView.setFloatScreen(isFloatWindowPlay);
        }
        setRecorderTextSize(isFullScreen);
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void onReceiveFirstFrame() {
        LogUtil.d(TAG + "-->onReceiveFirstFrame");
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onVideoPlayerLog(int type, String log) {
        LogUtil.d(TAG + "-->onVideoPlayerLog");
    }

    @Override
    public void onActivityDestroy() {
        release();
    }

    @Override
    public void setOnPreparedListener(IVideoView.OnPreparedListener l) {
        onPreparedListener = l;
    }

    @Override
    public void setOnCompletionListener(IVideoView.OnCompletionListener l) {
        onCompletionListener = l;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(mp, what, extra);
        }
        return false;
    }

    @Override
    public void setOnInfoListener(IVideoView.OnInfoListener l) {
        onInfoListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(IVideoView.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    @Override
    public void setOnVideoLoadingListener(IVideoView.OnVideoLoadingListener l) {
        onVideoLoadingListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(IVideoView.OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void requestVideoLayout() {
        requestLayout();
    }

    @Override
    public boolean hasLoadingAfterAd() {
        return false;
    }

    @Override
    public boolean isAdsPlaying() {
        return false;
    }

    @Override
    public void setAdsPlayListener(AdsPlayListener listener) {

    }

    @Override
    public Bundle invoke(int invokeId, Object... objects) {
        return null;
    }

    @Override
    public int getViewWidth() {
        return newWidth;
    }

    @Override
    public int getViewHeight() {
        return newHeight;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.d(TAG + "-->onSizeChanged  new Width：" + newWidth + ",newHeight" + newHeight);
        if (getMeasuredHeight() != 0 && getMeasuredWidth() != 0
                && (newWidth != getMeasuredWidth() || newHeight != getMeasuredHeight())) {
            newHeight = h;
            newWidth = w;
            if (onStateChangedListener != null) {
                onStateChangedListener.onViewGroupSizeChange(w, h, oldw, oldh);
            }
            // Posted so the mode flags are worked out after the current layout pass, from the
            // stored size.
            post(new Runnable() {
                @Override
                public void run() {
                    // Full screen if either side equals the screen's; for example, on a 2340 by
                    // 1080 screen, a 2340-wide view counts as full even if its height is 1000.
                    if (newWidth == ScreenUtils.getScreenWidth(context) || newHeight == ScreenUtils.getScreenHeight(context)) {
                        isFullScreen = true;
                    } else {
                        isFullScreen = false;
                    }
                    // Widths under 800 px count as float-window play; for example, a 640 by 360
                    // view is float and not full, which hides the record text.
                    if (newWidth < 800) {
                        isFloatWindowPlay = true;
                    } else {
                        isFloatWindowPlay = false;
                    }
                    if (waterMarkerView != null) {
                        waterMarkerView.setFullScreen(isFullScreen);
                        waterMarkerView.setFloatScreen(isFloatWindowPlay);
                    }

                    setRecorderTextSize(isFullScreen);
                }
            });
        }
        LogUtil.d(TAG + "-->onSizeChanged ：" + getMeasuredHeight() + "," + getMeasuredWidth());
    }

    @Override
    public boolean isInPlaybackState() {
        return false;
    }

    /**
     * Looks up the resolution in the play-info list for the handler's current language type; it is
     * false when there is no session.
     */
    public boolean isResolutionExist(int resolution) {
        if (videoInfoHandler == null) {
            return false;
        }
        return VideoUrlFetcher.isBitStreamExist(resolution, videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType));
    }

    /**
     * 检测投屏
     */
    @Override
    public boolean isAirkanEnable() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    //点播部分
    public int setPlaySpeed(float speed) {
        boolean isSuccess = false;
        if (sdkPlayerView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sdkPlayerView.isPlaying()) {
            isSuccess = sdkPlayerView.setPlayRate(speed);
        }

        int displayState = isSuccess ? 1 : 0;

        LogUtil.d(TAG + "-->setPlaySpeed:isSupport: " + displayState + ",rate:" + speed);
        return displayState;
    }

    /**
     * 初始化数据源
     *
     * @param path json串
     */
    @Override
    public void setDataSource(String path) {
        boolean resultJson = NetWorkManager.isJSON(path);
        if (resultJson) {
            LogUtil.d(TAG + "-->setDataSource: " + path);
            Gson gsonObject = new Gson();
            SdkInitModel initModel = gsonObject.fromJson(path, SdkInitModel.class);
            initData(initModel);
        } else {
            LogUtil.d(TAG + "-->setDataSource does not conform to the format " + path);
        }
    }

    @Override
    public void setDataSource(String path, int type, Map<String, String> request) {
        boolean resultJson = NetWorkManager.isJSON(path);
        if (resultJson) {
            LogUtil.d(TAG + "-->setDataSource: " + path);
            Gson gsonObject = new Gson();
            SdkInitModel initModel = gsonObject.fromJson(path, SdkInitModel.class);
            initData(initModel);
        } else {
            LogUtil.d(TAG + "-->setDataSource does not conform to the format " + path);
        }
    }

    @Override
    public void setDebug(boolean isDebug) {
        PublicNetworkUtil.isDebug = isDebug;
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public void start() {
        if (sdkPlayerView == null) {
            return;
        }
        // Both flags are needed: before onPrepared, or once onPlayBegin has cleared isFirstPlay,
        // the else branch is taken.
        if (isPrepare && isFirstPlay) {
            LogUtil.d(TAG + "-->start isFirstPlay ");
            realPlay();
            if (netWorkManager != null && sdkInitModel != null) {
                RecorderModel recorderModel = new RecorderModel();
                recorderModel.setChannelId(sdkInitModel.getApp_id());
                recorderModel.setEpisodeNo(sdkInitModel.getEpisodeNo());
                netWorkManager.getVideoRecorder(recorderModel);
            }
            DotController.setStartTime(System.currentTimeMillis());
            dotVodPlay(2);
            if (onVideoLoadingListener != null) {
                onVideoLoadingListener.onVideoHideLoading(this);
            }
        } else {
            LogUtil.d(TAG + "-->start isFirstPlay: false");
            sdkPlayerView.start();
            DotController.setStartTime(System.currentTimeMillis());
            dotVodPlay(2);
            if (onVideoLoadingListener != null) {
                onVideoLoadingListener.onVideoHideLoading(this);
            }
            if (onStateChangedListener != null) {
                onStateChangedListener.onVideoResume();
            }
        }
    }

    /**
     * Starts the player and seeks once: the player's own last progress wins over the model's start
     * position, and curProgress is cleared after a seek so it is not applied twice.
     */
    private void realPlay() {
        if (sdkPlayerView != null) {
            sdkPlayerView.start();
            if (sdkInitModel != null) {
                // A model progress of -1 or 0 makes curProgress not positive, so only the player's
                // last progress can trigger a seek.
                curProgress = sdkInitModel.getProgress();
            }
            /**
             * 设置进度
             */
            if (curProgress > 0 || sdkPlayerView.getLastProgress() > 0) {
                // For example, with last progress 0 and model progress 30000, the player seeks to
                // 30000; with last progress 12000, it seeks to 12000 and the model value is
                // ignored.
                if (sdkPlayerView.getLastProgress() > 0) {
                    sdkPlayerView.seekTo(sdkPlayerView.getLastProgress());
                    LogUtil.d(TAG + "-->realPlay seekTo--> getLastProgress: " + sdkPlayerView.getLastProgress());
                } else {
                    sdkPlayerView.seekTo(curProgress);
                    LogUtil.d(TAG + "-->realPlay seekTo--> " + curProgress);
                }
                curProgress = 0;
            }
        }
    }

    @Override
    public void pause() {
        LogUtil.d(TAG + "-->pauseX : ");
        // Acts only while prepared, not released and in a play state; the play and stop reports
        // are sent before the player pauses.
        if (sdkPlayerView != null && isPrepare && !isRelease && sdkPlayerView.isInPlayState()) {
            dotVodPlay(3);
            dotVodStop();
            sdkPlayerView.pause();
            if (onStateChangedListener != null) {
                onStateChangedListener.onVideoPaused();
            }
        }
    }

    public void stop() {
        // Does nothing before onPrepared; the stop reports need the video-info response, so they
        // are skipped when it is missing.
        if (sdkPlayerView == null || !isPrepare) {
            return;
        }
        LogUtil.d(TAG + "-->stop:");
        sdkPlayerView.stopPlay();
        if (videoInfoHandler != null && videoInfoHandler.videoInfoRspModel != null) {
            dotVodPlay(3);
            dotVodStop();
        }
    }

    @Override
    public void seekTo(int msec) {
        LogUtil.d(TAG + "-->seekTo,progress" + msec);
        if (sdkPlayerView != null) {
            sdkPlayerView.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        if (sdkPlayerView != null) {
            return sdkPlayerView.isPlaying();
        }
        return false;
    }

    @Override
    public int getDuration() {
        if (sdkPlayerView != null) {
            return sdkPlayerView.getDuration();
        }
        return 0;
    }

    @Override
    public void continuePlay(int progress) {
        if (sdkInitModel != null) {
            LogUtil.i(TAG + "-->continuePlay： progress:" + progress);
            this.curProgress = progress;
            sdkInitModel.setProgress(progress);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (sdkPlayerView != null) {
            return sdkPlayerView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public int getBufferPercentage() {
        if (sdkPlayerView != null) {
            return sdkPlayerView.getBufferPercentage();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (sdkPlayerView != null) {
            return sdkPlayerView.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (sdkPlayerView != null) {
            return sdkPlayerView.getVideoHeight();
        }
        return 0;
    }

    @Override
    public void setMute(boolean isMute) {
        LogUtil.e("setMute() isMute:" + isMute);
        if (sdkPlayerView != null) {
            sdkPlayerView.setMute(isMute);
        }
    }

    @Override
    public void setVolume(int leftVolume) {
        LogUtil.e("setVolume() volume:");
        if (sdkPlayerView != null) {
            sdkPlayerView.setVolume(leftVolume);
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean canBuffering() {
        return false;
    }

    /**
     * 释放
     */
    private void release() {
        LogUtil.i(TAG + "-->release() start");
        isRelease = true;
        isPrepare = false;
        // Resets the static first-play flag, so the next session, in this instance or another,
        // starts with play type 1 again.
        isFirstPlay = true;
        retryCount = 0;
        BufferRecorder.reset();
        // Clears the HTTP DNS switch that the timeout and retry paths turn on.
        DNSUtil.useHttpDns = 0;
        setOnStateChangedListener(null);
        setOnCompletionListener(null);
        setOnInfoListener(null);
        setOnPreparedListener(null);
        setAdsPlayListener(null);
        VideoUrlFetcher.lastVideoUrl = "";
        if (handlerHolder != null) {
            // Drops any queued onPlayBegin posted by checkBegin, so it cannot run on a released
            // view.
            handlerHolder.removeCallbacksAndMessages(null);
        }
        if (retryCountDown != null) {
            retryCountDown.reset();
            retryCountDown = null;
        }
        releaseRecord();
        if (waterMarkerView != null) {
            waterMarkerView.release();
            waterMarkerView = null;
        }
        cancelTimeoutTimerCount();
        if (netWorkManager != null && sdkInitModel != null) {
            netWorkManager.setOnGetWatermarkListener(null);
            netWorkManager.release(sdkInitModel.getVideo_id());
            netWorkManager = null;
        }
        // The player is released after the final reports because dotVodPlay reads sdkPlayerView
        // and videoInfoHandler; the handler is released after that for the same reason.
        if (sdkPlayerView != null) {
            // 释放播放器之前先上报数据
            if (videoInfoHandler != null && videoInfoHandler.videoInfoRspModel != null) {
                dotVodPlay(3);
                dotVodStop();
            }
            sdkPlayerView.release();
            sdkPlayerView = null;
        }
        if (videoInfoHandler != null) {
            videoInfoHandler.release();
            videoInfoHandler = null;
        }
        /**
         * 仅在主线程移除子视图
         */
        if (NiceUtil.isMainThread()) {
            removeAllViews();
        } else {
            LogUtil.e(TAG + "-->release not in main thread ");
        }
        MddLogApi.saveToDB();
        LogUtil.i(TAG + "-->release() end");
    }

    private void releaseRecord() {
        // Stops the record timer without its onFinish and clears isRecordCodeShowed, so a later
        // showRecordView is not blocked.
        if (tvRecord != null) {
            tvRecord.setVisibility(GONE);
        }
        if (recordTimer != null) {
            LogUtil.d(TAG + "-->recordTimer : releaseRecord");
            isRecordCodeShowed = false;
            recordTimer.stop();
            recordTimer = null;
        }
    }

    /**
     * Switches resolution while playing: it does nothing when paused, when there is no response
     * model, or when bs equals the current position; otherwise it sets btPostion and loads the
     * matching URL into the player.
     */
    private void switchBitStream(int bs) {
        if (sdkPlayerView == null || !sdkPlayerView.isPlaying()) {
            return;
        }
        if (videoInfoHandler == null || videoInfoHandler.videoInfoRspModel == null) {
            LogUtil.e("switchBitStream sdkMediaModel is null!!");
            return;
        }
        // For example, if btPostion is 2 and setResolution(2) is called, no switch happens.
        if (bs == videoInfoHandler.btPostion) {
            LogUtil.d(TAG + "-->bitrate is already" + bs + ",no need to switch the same repeatedly!");
            return;
        }
        curProgress = sdkPlayerView.getCurrentPosition();
        if (VideoUrlFetcher.isBitStreamExist(bs, videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType))) {
            LogUtil.i(TAG + "-->the selected bit rate is" + bs + ",start switching!");
            // btPostion is set before getVideoUrl is called, so the handler already holds the new
            // value when the request is made.
            videoInfoHandler.btPostion = bs;
            videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
                @Override
                public void onGetVideoUrl(String videoUrl) {
                    if (sdkPlayerView == null) {
                        return;
                    }
                    sdkPlayerView.stopPlay();
                    sdkPlayerView.setDataSource(videoUrl);
                }
            });
            videoInfoHandler.btPostion = bs;
        } else {
            // An unknown resolution is only reported as 30003; the listener is not told, and
            // playback stays on the current stream.
            dotSdkError("switchBitStream(int bs)", 1, 30003, "清晰度:" + bs + ",不存在");
            LogUtil.e("30003 " + bs + "  ,  sharpness_does_not_exist");

        }
    }

    public int getCurrentPlayerState() {
        if (sdkPlayerView == null) {
            return 0;
        }
        return sdkPlayerView.getCurrentPlayerState();
    }

    @Override
    public List<ResolutionInfo> getSupportedResolutions() {
        List<ResolutionInfo> videoInfoList = new ArrayList<>();
        if (videoInfoHandler != null) {
            List<VideoModel> videoModelList = videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType);
            for (VideoModel videoModel : videoModelList) {
                ResolutionInfo resolutionInfo = new ResolutionInfo();
                resolutionInfo.setResolution(videoModel.getVideoBiteId());
                resolutionInfo.setVip(false);
                resolutionInfo.setNeedLogin(false);
                videoInfoList.add(resolutionInfo);
            }
        }

        return videoInfoList;
    }

    @Override
    public void setOnSeekCompleteListener(IVideoView.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        LogUtil.d(TAG + "--> onSeekComplete,current progress" + getCurrentPosition());
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(mediaPlayer);
        }
    }

    /**
     * 当前清晰度
     */
    @Override
    public int getCurrentResolution() {
        // Reads the static VideoUrlFetcher position, not the video-info handler's btPostion.
        return VideoUrlFetcher.btPostion;
    }

    @Override
    public void setResolution(int resolution) {
        this.curResolution = resolution;
        switchBitStream(resolution);
    }

    /**
     * Sends an error report with position in whole seconds, load count, URL and first-frame time;
     * onPlayBegin calls it with error 0 as the success record.
     */
    private void dotError(int error, int isAndroidPlay) {
        long curDuration = 0;
        if (sdkPlayerView == null) {
            return;
        }
        if (sdkPlayerView != null && sdkPlayerView.getCurrentPlayerState() != 0) {
            // Position is only read when the player state is nonzero; for example, 65400 becomes
            // 65 because of integer division.
            curDuration = sdkPlayerView.getCurrentPosition() / 1000;
        }

        int loadCount = 0;
        if (sdkPlayerView != null) {
            loadCount = sdkPlayerView.getLoadCount();
        }

        SdkDotModel videoPlayEndModel = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel()
                .withVideo_id(sdkInitModel.getVideo_id())
                .withBtPostion(videoInfoHandler.btPostion)
                .withPlayableDuration(curDuration)
                .withLoadCount(loadCount)
                .withVideoUrl(videoInfoHandler.getLastUrl())
                .withFirstFrameLoadTime(firstFrameLoadTime)
                .build();
        DotController.dotError(context.getApplicationContext(), error, isAndroidPlay, videoPlayEndModel);
    }

    /**
     * 普通点播埋点
     */
    private void dotPlay() {
        DotController.setStartTime(System.currentTimeMillis());
        dotVodPlay(getPlayType());
    }

    /**
     * 1 for the first start of a session, 4 for later ones, based on the shared static isFirstPlay
     * flag.
     */
    private int getPlayType() {
        return isFirstPlay ? 1 : 4;
    }

    /**
     * Sends a play report of the given type with the current position in seconds and the URL for
     * the handler's current bit stream and language; it does nothing without a player.
     */
    private void dotVodPlay(int playType) {
        if (sdkPlayerView == null) {
            return;
        }
        int curDuration = 0;
        if (sdkPlayerView != null && sdkPlayerView.getCurrentPlayerState() != 0) {
            curDuration = sdkPlayerView.getCurrentPosition() / 1000;
        }

        SdkDotModel videoPlayBeforeModel = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel()
                .withPlayType(playType)
                .withPlayableDuration(curDuration)
                .withVideo_id(sdkInitModel.getVideo_id())
                .withBtPostion(videoInfoHandler.btPostion)
                .withVideoUrl(VideoUrlFetcher.getVideoUrlByBitsteamId(videoInfoHandler.btPostion, videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType)))
                .build();
        DotController.dotVodPlay(context.getApplicationContext(), videoPlayBeforeModel);
    }

    /**
     * 首帧加载
     */
    private void dotVideoPlayFirstFrame() {
        if (sdkPlayerView == null) {
            return;
        }
        if (isRelease) {
            return;
        }
        SdkDotModel model = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel()
                .withVideo_id(sdkInitModel.getVideo_id())
                .withVideoUrl(videoInfoHandler.getLastUrl())
                .build();
        DotController.videoPlayFirstFrame(context.getApplicationContext(), model);
    }

    /**
     * Builds a full error report with the error model and a flag set to 1 when either DNSUtil
     * check shows HTTP DNS in use, and 0 otherwise.
     */
    private void dotVideoPlayerError(String where, int error, int isAndroidPlay, String errorInfo) {
        DotErrorModel playerError = DotErrorModel.create(isAndroidPlay, error, where, errorInfo);
        long curDuration = 0;
        if (sdkPlayerView != null && sdkPlayerView.getCurrentPlayerState() != 0) {
            curDuration = sdkPlayerView.getCurrentPosition() / 1000;
        }
        SdkDotModel videoPlayEndModel = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel()
                .withVideo_id(sdkInitModel.getVideo_id())
                .withBtPostion(videoInfoHandler.btPostion)
                .withCurDuration(curDuration)
                .withLoadCount(0)
                .withVideoUrl(videoInfoHandler.getLastUrl())
                .withFirstFrameLoadTime(firstFrameLoadTime)
                .withDotErrorModel(playerError)
                .build();
        int isHttpDns = (DNSUtil.isGlobalOpen() || DNSUtil.isUseHttpDns()) ? 1 : 0;
        DotController.videoPlayError(context, isHttpDns, videoPlayEndModel);
    }

    /**
     * Reports a URL request result (1 when a URL came back, 0 on failure); the episode number, not
     * the video id, goes into the video id field.
     */
    private void dotVideoRequest(String url, int videoRequest) {
        if (sdkInitModel == null) {
            return;
        }
        SdkDotModel model = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel()
                .withVideo_id(sdkInitModel.getEpisodeNo())
                .withVideoUrl(url)
                .build();
        DotController.videoPlayRequest(context, model, videoRequest);
    }

    /**
     * The SDK error report carries the video and account ids only when a model exists; the
     * player-error report that follows is sent on every call.
     */
    private void dotSdkError(String where, int isAndroidPlay, int error, String errorDetail) {
        if (sdkInitModel != null) {
            DotController.dotSdkError(context.getApplicationContext(), where, isAndroidPlay, error, errorDetail + ",VideoId:" + sdkInitModel.getVideo_id() + ",Account_id:" + sdkInitModel.getAccount_id());
        }
        dotVideoPlayerError(where, error, isAndroidPlay, errorDetail);
    }
}
