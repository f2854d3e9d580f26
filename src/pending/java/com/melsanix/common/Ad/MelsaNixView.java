/*
 * Hosts one video on demand in a FrameLayout, together with a player view, an ad overlay, two
 * corner-mark images and a record-number caption, and reports playback to a stats controller.
 * initData resets the shared ad data and the settings, then asks the network manager for config
 * and video info. It can also arm a start-up timeout. When the service call succeeds,
 * onGetServiceSucceed either shows a start ad or builds the player through initMediaPlayer. Player
 * callbacks (onPrepared, onSeekComplete, onStateChanged, onError) then drive the start, seeks, end
 * ads, retries and stats, while a main-looper Handler runs the delayed START_PLAY and SEEKTO
 * steps. curProgress, isStartPlay and isRelease are shared between these callbacks, the async URL
 * callbacks and the polling thread in checkBegin. release tears all of it down.
 */
package com.melsanix.common.Ad;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsanix.common.Ad.Interface.AdInterface;
import com.melsanix.common.Ad.Interface.AdPlayerInterface;
import com.melsanix.common.Ad.Interface.VideoInterface;
import com.melsanix.common.Ad.Model.AdModel;
import com.melsanix.common.Ad.Model.RecorderModel;
import com.melsanix.common.Ad.Model.RecorderRspModel;
import com.melsanix.common.Ad.Model.SDKMediaModel;
import com.melsanix.common.Ad.Model.SdkDotModel;
import com.melsanix.common.Ad.Model.SdkInitModel;
import com.melsanix.common.Ad.Model.TrackInfoModel;
import com.melsanix.common.Ad.State.ErronCode;
import com.melsanix.common.Ad.State.ErronState;
import com.melsanix.common.Ad.State.HeaderTailerState;
import com.melsanix.common.Ad.State.PublicAdsState;
import com.melsanix.common.Ad.State.SeekState;
import com.melsanix.common.Ad.State.VolumeState;
import com.melsanix.common.Ad.adfactory.AdFactory;
import com.melsanix.common.Ad.control.AdInfoHandler;
import com.melsanix.common.Ad.control.DotController;
import com.melsanix.common.Ad.control.VideoInfoHandler;
import com.melsanix.common.Ad.utils.NumberUtil;
import com.melsanix.common.Ad.utils.ScreenUtils;
import com.melsanix.common.Ad.utils.StringUtils;
import com.melsanix.common.Ad.utils.checker.CheckManager;
import com.melsanix.common.Ad.utils.checker.OnCheckListener;
import com.melsanix.common.Ad.utils.checker.item.ServiceParamChecker;
import com.melsanix.common.NetWorkManager;
import com.melsanix.common.R;
import com.melsanix.common.Util.CommonIPUtil;
import com.melsanix.common.Util.CountDownTimerSupport;
import com.melsanix.common.Util.DNSUtil;
import com.melsanix.common.Util.OnCountDownTimerListener;
import com.melsanix.common.Util.SPUtils;
import com.melsanix.common.Util.SharedPreferencesManager;
import com.melsanix.common.log.MddLogApi;
import com.video.player.SdkPlayerView;
import com.video.player.common.LogUtil;
import com.video.player.common.NiceUtil;
import com.video.player.common.PublicPlayerInterface;

import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MelsaNixView extends PublicSdkController implements Handler.Callback, AdInterface, AdPlayerInterface, VideoInterface, VideoInfoHandler.OnGetServiceResultLisener, NetWorkManager.OnGetRecorderListener, PublicPlayerInterface {
    // 播放
    private static final int SEEKTO = 31;
    /**
     * What codes of the delayed messages that realPlay sends and handleMessage runs when the
     * caller set a seek delay. SEEKTO seeks to curProgress and leaves the start to onSeekComplete,
     * while START_PLAY starts at once without seeking.
     */
    private static final int START_PLAY = 32;
    private static String TAG = "MelsaNixView";
    // 记录播放器进度
    private int curProgress = 0;
    /**
     * Ratio setting read from the "videoratio" preference on each real size change and passed to
     * the ad overlay and the player; initData stores 0 there before any request is made.
     */
    private int videoSize = 0;
    /**
     * Marks that the next seek completion is the start-up seek. realPlay and SEEKTO set it after
     * seeking, and onSeekComplete clears it on the first completion, so later seeks by the user
     * never restart playback.
     */
    private boolean isStartPlay = true;
    private boolean isFullScreen = false;
    /**
     * Counts the reloads done by retryPlay. With a limit of 1, a retryable error or the retry
     * timer can reload the URL at most once, until release sets the count back to 0.
     */
    private int retryCount = 0;
    private int retryCountLimit = 1;

    /**
     * Set by release and cleared by initData. It is volatile because the checkBegin worker thread
     * and the async URL callbacks read it to stop working on a released view.
     */
    private volatile boolean isRelease = false;

    /**
     * Set in onPrepared and cleared by release; pause and stop leave the content player alone
     * until it is true.
     */
    public boolean isPrepare = false;

    /**
     * Main-looper handler whose callback is this view; it is shared with DotController for stats
     * messages. release sets it to null when a player exists, and initData creates it again when
     * it finds null.
     */
    private volatile Handler handlerHolder;
    private Context context;

    private VideoInfoHandler videoInfoHandler;
    /**
     * Volatile because the checkBegin worker thread reads it and compares it with the player
     * captured when polling began.
     */
    private volatile SdkPlayerView sdkPlayerView;
    /**
     * Created only by initAdView when ad data exists. While it is null there are no ads, so
     * onPrepared and onPlayPreparing start the content at once.
     */
    private AdController adController;

    /**
     * Large and small corner-mark images, created again on every onPrepared; only one of the pair
     * is shown at a time, picked from isFullScreen.
     */
    private ImageView icBesttvCornerMark;
    private ImageView icSmallBesttvCornerMark;

    private SdkInitModel sdkInitModel;
    private NetWorkManager netWorkManager;

    private TextView tvRecord;
    private CountDownTimerSupport recordTimer;//备案号显示计时器
    /**
     * Set true on each record-timer tick and false when the timer finishes or releaseRecord runs.
     */
    private boolean isRecordCodeShowed;
    /**
     * 15-second check armed in onGetServiceSucceed when DNSUtil.ISOP is set; onPrepared resets it
     * so that a prepared player is not reloaded.
     */
    private CountDownTimerSupport retryCountDown;
    /**
     * Start-up timeout armed from getTimeoutMillis. onPlayBegin, onError and release cancel it; if
     * it runs out it reports PLAYER_TIME_OUT_ERROR.
     */
    private CountDownTimerSupport timeoutCountDown;

    public SdkPlayerView getSdkPlayerView() {
        return sdkPlayerView;
    }

    public void setSdkPlayerView(SdkPlayerView sdkPlayerView) {
        this.sdkPlayerView = sdkPlayerView;
    }

    // 播放起始时间
    private long startPlayTime;
    // 视频首帧加载时间
    private long firstFrameLoadTime;

    /**
     * Static, so every instance shares it; getPlayType reports play type 1 while it is true and 4
     * once it is false.
     */
    public static boolean isFirstPlay = true;
    /**
     * Pool of three threads shared by all instances. It runs the public-IP lookup and the
     * checkBegin polling loops, and each loop holds one thread until it exits.
     */
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);


    /**
     * Last size handled by onSizeChanged, kept so that repeated callbacks with the same measured
     * size do no work.
     */
    private int newWidth;
    private int newHeight;

    /**
     * Acts only when the measured size is non-zero and differs from the stored one. The work is
     * posted so it runs after the current layout pass, when the new size has been stored in
     * newWidth and newHeight.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getMeasuredHeight() != 0 && getMeasuredWidth() != 0
                && (newWidth != getMeasuredWidth() || newHeight != getMeasuredHeight())) {
            // 横竖屏切换大小改变 或者 开始播放大小改变
            videoSize = SharedPreferencesManager.getInstance().get("videoratio", 0);
            newHeight = h;
            newWidth = w;
            post(new Runnable() {
                @Override
                public void run() {
                    // Full screen means either side equals the matching screen side. For example,
                    // with a screen reported as 1920 wide, a 1920 x 1080 view counts as full
                    // screen, while a 1000 x 560 view does not.
                    if (newWidth == ScreenUtils.getScreenWidth(context) || newHeight == ScreenUtils.getScreenHeight(context)) {
                        isFullScreen = true;
                    } else {
                        isFullScreen = false;
                    }
                    if (null != adController) {
                        LogUtil.d(TAG + "-->ads are not empty, also set new size:  Width：" + newWidth + ",newHeight" + newHeight + ",videoSize:" + videoSize);
                        // The ad overlay takes the height first and then the width, while the
                        // player call below takes the width first.
                        adController.setVideoSize(newHeight, newWidth, videoSize);
                    }
                    // Caption layout and the choice of corner mark both follow the isFullScreen
                    // value just computed, so they must run after it.
                    setRecorderTextSize(isFullScreen);
                    changeBestTvCornerMarkSize();

                    if (null != sdkPlayerView) {
                        LogUtil.d(TAG + "-->start setting player size : new Width：" + newWidth + ",newHeight" + newHeight);
                        if (null != sdkPlayerView) {
                            sdkPlayerView.setVideoView(newWidth, newHeight, videoSize);
                        }
                    }
                }
            });

        }
        LogUtil.d(TAG + "-->onSizeChanged ：" + getMeasuredHeight() + "," + getMeasuredWidth());

    }

    /**
     * Only this constructor creates the handler, initialises DotController with it and applies the
     * black, match-parent layout.
     */
    public MelsaNixView(Context context) {
        super(context);
        this.context = context;
        handlerHolder = new Handler(Looper.getMainLooper(), this);
        DotController.getInstance().init(this.context, handlerHolder);
        init();
    }

    /**
     * Leaves the handler, DotController and the layout untouched. initData creates the handler
     * when it finds null, but it does not call DotController.init.
     */
    public MelsaNixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void init() {
        this.setBackgroundColor(Color.BLACK);
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Must run before playback can start. It resets the shared ad data, the saved ratio and
     * curProgress, then applies the caller's progress, bit stream and language wherever each is
     * not -1. Requests start only when video id, app id and episode number are all non-empty.
     * Otherwise an init error is reported and nothing is requested, though the timeout below can
     * still be armed.
     */
    public void initData(SdkInitModel sdkInitModel) {
        MddLogApi.init(context);
        // release sets the handler to null, so a later initData, for example through next, needs a
        // new one.
        if (null == handlerHolder) {
            handlerHolder = new Handler(Looper.getMainLooper(), this);
        }
        this.sdkInitModel = sdkInitModel;
        //初始化服务接口数据 相关回调
        videoInfoHandler = VideoInfoHandler.getInstance().init(handlerHolder, sdkInitModel, onErronListener, onTrackInfoListener, onBitStreamInfoListener, onHeaderTailerInfoListener, onAuthorizeResultListener);
        videoInfoHandler.setOnGetServiceResultLisener(this);

        // The saved stream position (default -1) is loaded first, so a bitStreamId passed in by
        // the caller takes precedence over it.
        videoInfoHandler.btPostion = SharedPreferencesManager.getInstance().get("btPostion", -1);
        // Writing 0 here means onSizeChanged reads a ratio of 0 until something else stores one.
        SharedPreferencesManager.getInstance().put("videoratio", 0);
        //清空广告数据
        AdInfoHandler.clearAll();
        AdFactory.ads.clear();
        curProgress = 0;
        SPUtils.init(context);
        // Cleared so that URL callbacks and polling loops started after this call keep running.
        isRelease = false;
        SPUtils.putString("UUID", sdkInitModel.getAccount_id());
        SPUtils.putString("APP_CHANNEL", sdkInitModel.getApp_id());
        // 用户初始化未赋值
        if (sdkInitModel.getProgress() != -1) {
            curProgress = sdkInitModel.getProgress();
        }
        if (sdkInitModel.getBitStreamId() != -1) {
            videoInfoHandler.btPostion = sdkInitModel.getBitStreamId();
        }
        if (sdkInitModel.getLanguage() != -1) {
            videoInfoHandler.languageType = sdkInitModel.getLanguage();
        }
        LogUtil.d(TAG + "-->Version :1.2.8.2");
        LogUtil.d(TAG + "-->initData :  curProgress" + curProgress + "btPostion" + videoInfoHandler.btPostion);
        if (!TextUtils.isEmpty(sdkInitModel.getVideo_id()) && !TextUtils.isEmpty(sdkInitModel.getApp_id()) && !TextUtils.isEmpty(sdkInitModel.getEpisodeNo())) {
            /*      开始发送请求     */
            netWorkManager = new NetWorkManager(context, handlerHolder);
            netWorkManager.setOnNetWorkListener(videoInfoHandler);
            netWorkManager.setOnGetRecorderListener(this);
            if (null != netWorkManager) {
                // Config is requested before video info, and both use the app id checked above.
                netWorkManager.getConfig(sdkInitModel.getApp_id(), context);
            }
            if (null != netWorkManager) {
                netWorkManager.getVideoInfo(sdkInitModel, context);
            }

            // The public-IP lookup is a network call, so it runs on the pool rather than the main
            // thread; an empty result is stored as "-1".
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    /*         保存网络ip       */
                    String netIp = CommonIPUtil.getNetIp();

                    LogUtil.d(TAG + "-->initData :  netIp" + netIp);
                    SPUtils.putString("IP", TextUtils.isEmpty(netIp) ? "-1" : netIp);
                }
            });
        } else {
            dotSdkError("initData(SdkInitModel sdkInitModel)", 1, NumberUtil.toInt(ErronState.ERRONSTATE0111), "初始化参数有误,App_id,Video_id,EpisodeNo,App_secret为空");
            callSdkError(NumberUtil.toInt(ErronState.ERRONSTATE0111), "incorrect initialization parameters");
        }
        // Any earlier timer is cancelled first, so only one timeout is ever live. The 1000 ms tick
        // only logs the time left, and onFinish reports the timeout as both a stat and a listener
        // error.
        if (sdkInitModel.getTimeoutMillis() > 0) {
            if (timeoutCountDown != null) {
                timeoutCountDown.reset();
                timeoutCountDown = null;
            }
            // 起播超时
            timeoutCountDown = new CountDownTimerSupport(sdkInitModel.getTimeoutMillis(), 1000);
            timeoutCountDown.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.i(TAG + "-->timeoutCountDown left:" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    dotSdkError("timeoutCountDown", 1, ErronCode.PLAYER_TIME_OUT_ERROR, "起播超时");
                    callSdkError(ErronCode.PLAYER_TIME_OUT_ERROR, "起播超时");
                }
            });
            timeoutCountDown.start();
        }
    }

    /**
     * 准备播放回调
     */
    @Override
    public void onPlayPreparing() {
        LogUtil.d(TAG + "-->videonPlayPreparing");
        if (null == adController || !adController.isLoddingStart()) {
            if (null != onBufferChangedListener) {
                onBufferChangedListener.onBufferStart();
            }
        }
    }

    /**
     * Chooses between a plain start and a seek followed by a start. With no caller progress and no
     * saved last progress it just starts; otherwise it seeks, preferring the player's last
     * progress to curProgress. A non-zero seek delay defers both through handler messages. For
     * example, progress 60000 with a delay of 500 sends SEEKTO after 500 ms, and onSeekComplete
     * starts playback afterwards.
     */
    private void realPlay() {
        if (sdkPlayerView != null) {
            if (curProgress == 0 && sdkPlayerView.getLastProgress() <= 0) {
                // 直接起播 用户不指定起播进度
                if (sdkInitModel.getSeekToDelayTims() != 0) {
                    if (handlerHolder != null) {
                        handlerHolder.sendEmptyMessageDelayed(START_PLAY, sdkInitModel.getSeekToDelayTims());
                    }
                } else {
                    sdkPlayerView.start();
                }
            } else {
                // 用户指定 起播 seek 或 上次续播位置
                if (sdkInitModel.getSeekToDelayTims() != 0) {
                    if (handlerHolder != null) {
                        handlerHolder.sendEmptyMessageDelayed(SEEKTO, sdkInitModel.getSeekToDelayTims());
                    }
                } else {
                    if (sdkPlayerView.getLastProgress() > 0) {
                        sdkPlayerView.seekTo(sdkPlayerView.getLastProgress());
                        LogUtil.d(TAG + "-->seekTo--> getLastProgress: " + sdkPlayerView.getLastProgress());
                    } else {
                        sdkPlayerView.seekTo(curProgress);
                        LogUtil.d(TAG + "-->seekTo--> " + curProgress);
                    }
                    sdkPlayerView.start();
                    // curProgress is used once and then cleared, and isStartPlay marks the coming
                    // seek completion as the start-up one.
                    curProgress = 0;
                    isStartPlay = true;
                }
            }
        }
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        LogUtil.i(TAG + "-->onPrepared start");
        isPrepare = true;
        if (retryCountDown != null) {
            retryCountDown.reset();
        }
        if (null != onStateChangedListener) {
            onStateChangedListener.onPrepared();
        }
        if (null == adController) {
            //不需要初始化广告
            realPlay();
        } else {
            if (!adController.isLoddingStart()) {
                LogUtil.d(TAG + "-->Ad onPlayPreparingSuccess");
                realPlay();
            } else {
                LogUtil.d(TAG + "-->isLoddingStart()");
            }
            LogUtil.d(TAG + "-->onPlayPreparingSuccess End");
        }
        if (null != netWorkManager && null != sdkInitModel) {
            RecorderModel recorderModel = new RecorderModel();
            recorderModel.setChannelId(sdkInitModel.getApp_id());
            recorderModel.setEpisodeNo(sdkInitModel.getEpisodeNo());
            netWorkManager.getVideoRecorder(recorderModel);

        }
        //去除‘贝视网’的小标
        if (null != icBesttvCornerMark) removeView(icBesttvCornerMark);
        if (null != icSmallBesttvCornerMark) removeView(icSmallBesttvCornerMark);
        showBestTvCornerMark();
        showSmallBestTvCornerMark();

        changeBestTvCornerMarkSize();  //判断是否横竖屏切换
        checkBegin(); //校验播放状态  发送播放统计数据

    }

    /**
     * Does nothing until both marks exist. Full screen shows the large mark, and any other size
     * shows the small one.
     */
    private void changeBestTvCornerMarkSize() {
        if (icBesttvCornerMark != null & icSmallBesttvCornerMark != null) {//横竖屏切换
            if (isFullScreen) {
                icBesttvCornerMark.setVisibility(VISIBLE);
                icSmallBesttvCornerMark.setVisibility(INVISIBLE);
            } else {
                icSmallBesttvCornerMark.setVisibility(VISIBLE);
                icBesttvCornerMark.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Small mark, 69 x 12 dp, at the top end with a 14 dp top margin and a 20 dp end margin; it
     * starts invisible until the full-screen check picks it.
     */
    private void showSmallBestTvCornerMark() {
        icSmallBesttvCornerMark = new ImageView(context);
        FrameLayout.LayoutParams lpBesttProvePlay = new FrameLayout.LayoutParams(NiceUtil.dp2px(getContext(), 69), NiceUtil.dp2px(getContext(), 12));
        lpBesttProvePlay.gravity = Gravity.TOP | Gravity.END;
        lpBesttProvePlay.setMargins(0, NiceUtil.dp2px(getContext(), 14), NiceUtil.dp2px(getContext(), 20), 0);
        icSmallBesttvCornerMark.setLayoutParams(lpBesttProvePlay);
        icSmallBesttvCornerMark.setImageResource(R.drawable.ic_besttv_corner_mark_small);
        icSmallBesttvCornerMark.setVisibility(INVISIBLE);
        addView(icSmallBesttvCornerMark, lpBesttProvePlay);
    }

    /**
     * Large mark, 112 x 20 dp, at the top end with a 30 dp top margin and a 45 dp end margin; it
     * also starts invisible.
     */
    private void showBestTvCornerMark() {
        icBesttvCornerMark = new ImageView(context);
        FrameLayout.LayoutParams lpBesttProvePlay = new FrameLayout.LayoutParams(NiceUtil.dp2px(getContext(), 112), NiceUtil.dp2px(getContext(), 20));
        lpBesttProvePlay.gravity = Gravity.TOP | Gravity.END;
        lpBesttProvePlay.setMargins(0, NiceUtil.dp2px(getContext(), 30), NiceUtil.dp2px(getContext(), 45), 0);
        icBesttvCornerMark.setLayoutParams(lpBesttProvePlay);
        icBesttvCornerMark.setImageResource(R.drawable.ic_besttv_corner_mark);
        icBesttvCornerMark.setVisibility(INVISIBLE);
        addView(icBesttvCornerMark, lpBesttProvePlay);
    }

    /**
     * 检测开始播放的任务，
     * 每500毫秒检查一次，直到播放器有时长或进度且状态不为空闲，再在主线程回调 onPlayBegin
     */
    private void checkBegin() {
        // Polls every 500 ms on the shared executor until a duration or position is known and the
        // state is non-zero, or until the player is released or replaced. Only in the first case
        // is onPlayBegin posted back to the main looper.
        final SdkPlayerView player = sdkPlayerView;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // getDuration, getCurrentPosition and getCurrentPlayerState each return 0 while
                // sdkPlayerView is null, so a missing player keeps the loop waiting until the
                // check below returns.
                while ((getDuration() == 0 && getCurrentPosition() == 0) || getCurrentPlayerState() == 0) {
                    if (isRelease || null == player || sdkPlayerView != player) {
                        return;
                    }
                    LogUtil.d(TAG + "-->getCurrentPosition():" + getCurrentPosition() + ",     getDuration():" + getDuration() + "," + "getCurrentPlayerState() :" + getCurrentPlayerState());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // release may have set the handler to null by now; onPlayBegin is then never
                // posted.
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
    public void onVideoSizeChange(int width, int height) {
        //视频尺寸改变
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(width, height);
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

        firstFrameLoadTime = System.currentTimeMillis() - startPlayTime;

        if (null != sdkPlayerView) {
            sdkPlayerView.setCurrentPlayerState(3);
        }

        if (null != onBufferChangedListener) {
            onBufferChangedListener.onBufferEnd();
        }
        if (null != onStateChangedListener) {
            onStateChangedListener.onStarted();
        }

        dotError(1, 0);
        dotPlay();

    }

    @Override
    public void onReceiveFirstFrame() {
        LogUtil.d(TAG + "-->onReceiveFirstFrame");
    }

    @Override
    public void onProgressUpdate(int pos, int bufferPos, int percent) {
        LogUtil.d(TAG + "-->onProgressUpdate");
    }

    @Override
    public void onVideoPlayerLog(int type, String msg) {
        LogUtil.d(TAG + "-->onVideoPlayerLog");
    }

    /**
     * Only state value 10 is handled. When there is an end ad and an ad controller, the content
     * player is released and removed and a random end ad is shown; adEnd later sends onNext.
     * Otherwise onNext is sent at once. onCompleted follows in both cases.
     */
    @Override
    public void onStateChanged(int val) {
        LogUtil.d(TAG + "-->onStateChanged,current:" + val);
        if (val == 10) {
            if (AdInfoHandler.isHaveEndAd() && adController != null) {
                int endAdSize = AdInfoHandler.getEndAdSize();
                // nextInt gives an index from 0 to size - 1; for example, 3 end ads give 0, 1 or
                // 2. It needs a positive size.
                endAdSize = new Random().nextInt(endAdSize);

                AdModel endAd = AdInfoHandler.getEndAd(endAdSize);
                if (null != sdkPlayerView) {
                    sdkPlayerView.releasePlayer();
                    removeView(sdkPlayerView);
                }
                if (endAd != null) {
                    adController.showAd(NumberUtil.toInt(endAd.getAdType()), endAd.getAdUrl(), endAd.getAdTime());
                }
            } else {
                if (onStateChangedListener != null) onStateChangedListener.onNext();
            }
            if (onStateChangedListener != null) onStateChangedListener.onCompleted();

        }

    }

    @Override
    public boolean loadNetLow(int level) {
        LogUtil.d(TAG + "-->network stuck,Type:" + level);
        if (videoInfoHandler == null || videoInfoHandler.sdkMediaModel == null) {
            LogUtil.e("sdkMediaModel is null!!");
            return false;
        }
        //降低一档码率，该码率存在时才切换并回调
        if (videoInfoHandler.btPostion != 0) {
            videoInfoHandler.btPostion--;
            int level1 = videoInfoHandler.btPostion;
            if (sdkPlayerView != null && VideoUrlFetcher.isBitStreamExist(level1, videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType))) {
                if (null != onBufferChangedListener) {
                    onBufferChangedListener.onBufferStart();
                }
                if (onBitStreamInfoListener != null) {
                    onBitStreamInfoListener.onBitStreamSelected(videoInfoHandler.btPostion);
                }
                if (null != onBitStreamChangedListener) {
                    // The previous stream is read at index btPostion + 1 and the new one at
                    // btPostion; for example, after 2 becomes 1, entries 2 and 1.
                    onBitStreamChangedListener.OnBitStreamChanged(videoInfoHandler.bitStreamList.get(videoInfoHandler.btPostion + 1));
                    onBitStreamChangedListener.OnBitStreamChanging(videoInfoHandler.bitStreamList.get(videoInfoHandler.btPostion + 1), videoInfoHandler.bitStreamList.get(videoInfoHandler.btPostion));

                }
                // The position is read before switchBitStreamInit drops this player, so that
                // realPlay can seek back to it once the new player prepares.
                curProgress = sdkPlayerView.getCurrentPosition();
                switchBitStreamInit();
                if (videoInfoHandler != null) {
                    videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
                        @Override
                        public void onGetVideoUrl(String url) {
                            if (null != sdkPlayerView) {
                                sdkPlayerView.setDataSource(url);
                            }
                        }
                    });
                }
                SharedPreferencesManager.getInstance().put("btPostion", videoInfoHandler.btPostion);
                dotError(level, 0);
            }
        }
        return false;
    }


    @Override
    public void onPlayModeChanged(int mode) {
        LogUtil.d(TAG + "-->onPlayModeChanged");
    }

    @Override
    public void onSeekComplete() {
        LogUtil.d(TAG + "--> onSeekComplete,current progress" + getCurrentPosition());
        LogUtil.d(TAG + "-->fast forward：" + isStartPlay);

        // This is the first seek completion after realPlay or SEEKTO. It is cleared at once so
        // later user seeks skip this branch. The start below is posted after the configured
        // milliseconds.
        if (isStartPlay) {
            isStartPlay = false;
            // Playback starts here only when a seek delay is configured; without one, realPlay
            // already called start right after its seek.
            if (sdkInitModel.getSeekToDelayTims() != 0) {
                if (sdkInitModel.getSeekCompleteDelayTims() != 0 && null != handlerHolder) {
                    final SdkPlayerView player = sdkPlayerView;
                    // The captured player is started only if it is still the current one, so a
                    // player replaced during the delay stays stopped.
                    handlerHolder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != player && player == sdkPlayerView) {
                                player.start();
                            }
                        }
                    }, sdkInitModel.getSeekCompleteDelayTims());
                } else {
                    sdkPlayerView.start();
                }
            }
        }

        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekCompleted();
        }
    }

    @Override
    public boolean onError(int i, int i1) {
        LogUtil.e("onError当前what" + i + ",extra:" + i1);
        dotSdkError("MediaPlayer onError", 1, i, "detail:what:" + i + ",extra:" + i1);

        if (isRetryError(i, i1)) {
            if (retryCount < retryCountLimit) {
                retryPlay();
                return false;
            }
        }
        if (timeoutCountDown != null) {
            timeoutCountDown.reset();
            timeoutCountDown = null;
        }
        if (onErronListener != null) {
            callSdkError(i, "系统MediaPlayer onError");
            dotError(i, 1);
        }
        return false;
    }

    /**
     * Stops when the limit is reached, the view is released or the player is already playing.
     * Otherwise it sets DNSUtil.useHttpDns to 1 and fetches a URL again. retryCount goes up only
     * when the callback finds a live player, so a callback after release uses up no retry.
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
                public void onGetVideoUrl(String url) {
                    if(null != sdkPlayerView && !isRelease){
                        sdkPlayerView.stopPlay();
                        sdkPlayerView.setDataSource(url);
                        retryCount++;
                    }

                }
            });
        }
    }

    /**
     * Either the what code or the extra code can make an error retryable; for example, (1, -110)
     * matches on extra and (100, 0) matches on what.
     */
    private boolean isRetryError(int what, int extra) {
        return what == -10005 ||
                what == -10104 ||
                what == -10004 ||
                extra == -1004 ||
                extra == -1007 ||
                what == 100 ||
                extra == -110;
    }

    /**
     * 统计系统错误
     *
     * @param tag
     * @param level
     * @param errorCode
     * @param message
     */
    private void dotSdkError(String tag, int level, int errorCode, String message) {
        if (null != sdkInitModel) {
            DotController.getInstance().dotSdkError(tag, level, errorCode, message + ",VideoId:" + sdkInitModel.getVideo_id() + ",Account_id:" + sdkInitModel.getAccount_id());
        }
    }

    /**
     * Builds a stats record with the played seconds, the load count, the stream position, the last
     * URL and the first-frame time. The seconds are the position divided by 1000, for example
     * 65400 ms gives 65, or 0 while the player state is 0. It needs sdkInitModel and
     * videoInfoHandler to be set already.
     */
    private void dotError(int what, int flag) {
        if (sdkPlayerView == null) {
            return;
        }
        long currentValidPlaybackTime = (sdkPlayerView != null && sdkPlayerView.getCurrentPlayerState() != 0) ? sdkPlayerView.getCurrentPosition() / 1000 : 0;
        int loadCount = (null != sdkPlayerView) ? sdkPlayerView.getLoadCount() : 0;
        SdkDotModel sdkDotModel = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel().withVideo_id(sdkInitModel.getVideo_id()).withBtPostion(videoInfoHandler.btPostion).withPlayableDuration(currentValidPlaybackTime).withLoadCount(loadCount).withVideoUrl(videoInfoHandler.getLastUrl()).withFirstFrameLoadTime(firstFrameLoadTime).build();
        DotController.getInstance().dotError(what, flag, sdkDotModel);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onBufferingStart() {
        if (null != onBufferChangedListener) {
            onBufferChangedListener.onBufferStart();
        }
    }

    @Override
    public void onBufferFinish() {
        if (null != onBufferChangedListener) {
            onBufferChangedListener.onBufferEnd();
        }
    }

    /**
     * 点播-开始播放---->上报
     */
    private void dotPlay() {
        // The start time is stored before the play stat is sent; the play type is 1 or 4, as
        // getPlayType gives.
        DotController.getInstance().setStartTime(System.currentTimeMillis());
        dotVodPlay(getPlayType());
    }


    /**
     * Returns true only when a start ad is shown, which tells onGetServiceSucceed not to build the
     * player yet; adEnd, an ad skip or adError builds it later. Position ads are shown before the
     * start ad, and the controller is created once and reused.
     */
    private boolean initAdView() {
        if (AdInfoHandler.isHaveAd()) {
            LogUtil.d(TAG + "-->init ad");
            if (adController == null) {
                adController = new AdController(context);
                addView(adController);
                adController.setAdInterface(this);
            }
            if (AdInfoHandler.isHavePositionAd()) {
                initPositionAd();
            }
            if (AdInfoHandler.isHaveStartAd()) {
                initStartAd();
                return true;
            }
        } else {
            LogUtil.d(TAG + "-->no Ad data");
        }
        return false;
    }

    private void initStartAd() {
        int startSize = AdInfoHandler.getStartSize();
        // One start ad is picked at random from 0 to size - 1.
        int startIndex = new Random().nextInt(startSize);
        AdModel startAd = AdInfoHandler.getStartAd(startIndex);
        if (null != startAd) adController.showAd(NumberUtil.toInt(startAd.getAdType()), startAd.getAdUrl(), startAd.getAdTime());
    }

    private void initPositionAd() {
        // Every position ad is shown in list order, and null entries are skipped.
        for (int i = 0; i < AdInfoHandler.getPostionAdSize(); i++) {
            AdModel postionAd = AdInfoHandler.getPostionAd(i);
            if (null != postionAd) adController.showAd(NumberUtil.toInt(postionAd.getAdType()), postionAd.getAdUrl(), postionAd.getAdTime());
        }
    }

    /**
     * @return 获取播放方式
     */
    private int getPlayType() {
        int flag = 0;
        if (isFirstPlay) {
            // 首次播放
            flag = 1;
        } else {
            flag = 4;
        }
        return flag;
    }


    /**
     * 广告处理
     */

    @Override
    public void adPrepare() {
        LogUtil.d(TAG + "-->adPrepare");
        if (null != onBufferChangedListener) {
            onBufferChangedListener.onBufferEnd();
        }


    }

    @Override
    public void adStart() {
        LogUtil.d(TAG + "-->adStart");
        if (null != onStateChangedListener) {
            onStateChangedListener.onAdStart();
        }

        if (null != onBufferChangedListener) {
            onBufferChangedListener.onBufferEnd();
        }
    }

    @Override
    public void adPause() {
        LogUtil.d(TAG + "-->adPause");
        if (null != onStateChangedListener) {
            onStateChangedListener.onAdPaused();
        }
    }

    @Override
    public void adEnd() {
        //广告结束回调
        LogUtil.d(TAG + "-->adEnd:" + adController.getAdType());
        if (null != onStateChangedListener) {
            onStateChangedListener.onAdEnd(adController.getAdType());
        }

        if (adController.getAdType() == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_START_AD || adController.getAdType() == PublicAdsState.SHOW_TYPE_SKIP_PIC_START_AD) {
            adController.setLoddingStart(false);
            LogUtil.d(TAG + "-->StartAd End:");
            if (null != sdkPlayerView && sdkPlayerView.isInPlayState()) {
                sdkPlayerView.start();
                if (null != onStateChangedListener) {
                    onStateChangedListener.onStarted();
                }
                if (null != onBufferChangedListener) {
                    onBufferChangedListener.onBufferEnd();
                }
            } else {
                LogUtil.d(TAG + "-->Play Content");
                initMediaPlayer();
                if (null != onBufferChangedListener) {
                    onBufferChangedListener.onBufferStart();
                }
            }

        } else if (adController.getAdType() == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_END_AD || adController.getAdType() == PublicAdsState.SHOW_TYPE_SKIP_PIC_END_AD) {
            LogUtil.d(TAG + "-->EndAD OK:" + adController.getAdType());
            adController.setLoddingEnd(false);

            if (null != onStateChangedListener) onStateChangedListener.onNext();
        } else if (adController.getAdType() == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_PAUSE_AD) {
            // 暂停广告结束不做处理
        }
    }

    @Override
    public void adError(int what, String msg) {
        LogUtil.d(TAG + "-->adErron");
        dotSdkError("initData(SdkInitModel sdkInitModel)", 1, what, msg);
        if (null != onStateChangedListener) {
            onStateChangedListener.onError(what, msg);
        }
        if (null == sdkPlayerView) initMediaPlayer();
    }

    @Override
    public void adStatus(int status) {
        if (status == PublicAdsState.HINT_TYPE_SKIP_B) {
            if (adController.isLoddingStart()) {
                if (null != sdkPlayerView) {
                    sdkPlayerView.start();
                    if (null != onStateChangedListener) {
                        onStateChangedListener.onStarted();
                    }
                } else {
                    initMediaPlayer();
                }
                adController.setLoddingStart(false);

                if (null != onStateChangedListener) {
                    onStateChangedListener.onAdSkip();
                }

            } else if (adController.isLoddingEnd()) {
                adController.setLoddingEnd(false);
                if (null != onStateChangedListener) {
                    onStateChangedListener.onAdSkip();
                    onStateChangedListener.onNext();
                }
            } else if (adController.isLoddingStart()) {
                if (null != onBufferChangedListener) onBufferChangedListener.onBufferStart();
            }
        } else if (status == PublicAdsState.HINT_TYPE_SKIP_A) {
            adController.setLoddingPostionPic(false);
            if (null != onStateChangedListener) onStateChangedListener.onAdSkip();

        } else if (status == PublicAdsState.HINT_TYPE_SKIP__PAUSE_AD) {
            if (null != onStateChangedListener) onStateChangedListener.onAdEnd(status);
            adController.setLoddingPause(false);
            if (null != sdkPlayerView && sdkPlayerView.isInPlayState()) sdkPlayerView.start();
            else initMediaPlayer();

            if (null != onStateChangedListener) onStateChangedListener.onStarted();
        }
    }

    @Override
    public void onAdCountdown(int time) {
        if (null != onAdCountdownListener) {
            onAdCountdownListener.onAdCountdown(time);
        }
    }

    @Override
    public void adstart() {
        if (null != adController) {
            adController.adStart();
        }
    }

    @Override
    public void adpause() {
        if (null != adController) {
            adController.adPause();
        }
    }

    @Override
    public int getAdVolume() {
        return null != adController ? adController.getVolume() : 0;
    }

    @Override
    public void setAdVolume(int state) {
        if (VolumeState.VOLUMEMUTE == state) {
            if (null != adController) {
                adController.setVolume(0);
            }
        } else if (state == 1) {
            if (null != adController && adController.getVolume() != 0) {
                adController.setVolume(adController.getVolume() - 1);
            }
        } else if (state == 2) {
            if (null != adController && adController.getVolume() < adController.getMaxVolume()) {
                adController.setVolume(adController.getVolume() + 1);
            }
        }
    }

    @Override
    public void closePicAd() {
        if (null != adController) {
            adController.closeAd();
        }
    }

    @Override
    public void setAdSeekTo(int time, int adjust) {
        if (null != adController) {
            adController.adSeekTo(time, adjust);
        }
    }

    @Override
    public void closeAllAd() {
        if (adController != null) {
            adController.closeAd();
            removeView(adController);
            if (sdkPlayerView == null) {
                sdkPlayerView = new SdkPlayerView(context);
            }
            addView(sdkPlayerView);
        }
    }

    @Override
    public void closeAd(int status) {
        LogUtil.d(TAG + "-->closeAdX : " + status);
        if (null != adController) {
            if (status == PublicAdsState.HINT_TYPE_SKIP_A) {
                if (adController.isLoddingPostionPic()) {
                    adController.closeAd(status);
                    adController.setLoddingPostionPic(false);
                }
            } else if (status == PublicAdsState.HINT_TYPE_SKIP_B) {
                if (adController.isLoddingStart() || adController.isLoddingEnd()) {
                    adController.closeAd(status);
                    adController.setLoddingStart(false);
                    adController.setLoddingEnd(false);
                }
            } else if (status == PublicAdsState.HINT_TYPE_SKIP__PAUSE_AD) {
                if (adController.isLoddingPause()) {
                    adController.closeAd(status);
                    adController.setLoddingPause(false);
                }
            } else {
                dotSdkError("closeAd()", 1, 3300, "广告关闭类型错误");
                LogUtil.d("3300wrong_ad_close_type");
            }
        } else {
            dotSdkError("closeAd()", 1, 33001, "当前未播放广告");
            LogUtil.d("33001no_ads_currently_playing ");

        }
    }

    /**
     * 显示错误回调信息
     *
     * @param erron
     * @param msg
     */
    private void callSdkError(int erron, String msg) {
        if (onErronListener != null) {
            callSdkError(String.valueOf(erron), msg);
        }
    }

    private void callSdkError(String erron, String msg) {
        if (onErronListener != null) {
            onErronListener.sdkErron(erron, msg);
        }
    }

    /**
     * 控制器接口实现  开始播放
     */

    @Override
    public void start(int progress, int bitStream) {
        if (null == videoInfoHandler) {
            LogUtil.e("videoInfoHandler is null!!");
            return;
        }
        curProgress = progress;
        videoInfoHandler.btPostion = bitStream;
        videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
            @Override
            public void onGetVideoUrl(String url) {
                if (null == sdkPlayerView) {
                    return;
                }
                sdkPlayerView.stopPlay();
                sdkPlayerView.setDataSource(url);
            }
        });
    }

    /**
     * 继续播放，上报播放统计，并关闭正在显示的暂停广告
     */
    @Override
    public void start() {
        if (null != sdkPlayerView) {
            LogUtil.d(TAG + "-->start : ");
            sdkPlayerView.start();

            DotController.getInstance().setStartTime(System.currentTimeMillis());
            // Play type 2 marks a manual resume, as opposed to 1 or 4 at first play and 3 at pause
            // or stop.
            dotVodPlay(2);

            if (null != onBufferChangedListener) {
                onBufferChangedListener.onBufferEnd();
            }
            if (AdInfoHandler.isHavePauseAd()) { //判断暂停广告
                if (null != adController) { //暂停广告出现的情况下就手动播放时关闭广告
                    adController.closeAd(PublicAdsState.HINT_TYPE_SKIP__PAUSE_AD);
                }
            }

        }

    }


    /**
     * 对外接口
     */
    public List<TrackInfoModel> getTrackInfo() {
        if (null != sdkPlayerView) {
            return videoInfoHandler.sdkMediaModel.getTrackInfoModel();
        }
        return null;
    }

    /**
     * If languageType is past the end of the list, entry 0 is returned; otherwise the entry whose
     * id equals languageType is returned, or null. For example, 2 tracks with languageType 5 give
     * the first track.
     */
    public TrackInfoModel getCurrentTrackInfo() {
        if (null != sdkPlayerView && null != videoInfoHandler && null != videoInfoHandler.sdkMediaModel) {
            List<TrackInfoModel> trackInfoModels = videoInfoHandler.sdkMediaModel.getTrackInfoModel();
            if (null != trackInfoModels) {
                if (videoInfoHandler.languageType >= trackInfoModels.size()) {//确保index正常
                    return videoInfoHandler.sdkMediaModel.getTrackInfoModel().get(0);
                }
                for (TrackInfoModel model : trackInfoModels) {
                    if (videoInfoHandler.languageType == model.getTrackInfoId()) {
                        return model;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Accepts only index 0 or 1, and switches only to a track that differs from the current one
     * and exists. A switch saves the position, rebuilds the player, updates languageType and loads
     * a new URL for the current stream.
     */
    public void setTrackInfo(int index) {
        if (null != sdkPlayerView) {
            if (videoInfoHandler == null || videoInfoHandler.sdkMediaModel == null) {
                LogUtil.e(ErronCode.SWITCH_AUDIO_TRACK_ERROR + "sdkMediaModel is null!!");
                return;
            }
            if (index < 0 || index > 1) {
                LogUtil.e(ErronCode.SWITCH_AUDIO_TRACK_ERROR + "language not in the range of values!!");
                return;
            }
            if (videoInfoHandler.languageType != index) {
                if (VideoUrlFetcher.isTrackExit(index, videoInfoHandler.sdkMediaModel.getTrackInfoModel())) {
                    curProgress = sdkPlayerView.getCurrentPosition();
                    switchBitStreamInit();
                    sdkPlayerView.setVideoPlayUrl(VideoUrlFetcher.getVideoUrlByBitsteamId(videoInfoHandler.btPostion, videoInfoHandler.getPlayInfoListByLanguageType(index)));
                    videoInfoHandler.languageType = index;
                    videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
                        @Override
                        public void onGetVideoUrl(String url) {
                            sdkPlayerView.stopPlay();
                            sdkPlayerView.setDataSource(url);

                        }
                    });
                } else {
                    dotSdkError("setTrackInfo(int index)", 1, ErronCode.SWITCH_AUDIO_TRACK_ERROR, "audio track does not exist");
                    LogUtil.i(ErronCode.SWITCH_AUDIO_TRACK_ERROR + ",TrackInfo not exist");
                }
            }
        } else {
            dotSdkError("setTrackInfo(int index)", 1, ErronCode.SWITCH_AUDIO_TRACK_ERROR, "failed to switch audio tracks,sdkPlayerView为空");
        }
    }

    @Override
    public void pause() {
        LogUtil.d(TAG + "-->pauseX : ");
        if (null != adController) {
            adController.adPause();
        }
        if (null != sdkPlayerView && isPrepare && sdkPlayerView.isPlaying()) {
            dotVodPlay(3);
            dotVodStop();
            sdkPlayerView.pause();
            if (null != onStateChangedListener) {
                onStateChangedListener.onPaused();
            }
            if (AdInfoHandler.isHavePauseAd()) {
                if (null != adController) {
                    // 重新添加广告视图使其位于最上层，再显示暂停广告
                    removeView(adController);
                    addView(adController);
                    AdModel pauseAd = AdInfoHandler.getPauseAd(new Random().nextInt(AdInfoHandler.getPauseAdSize()));
                    if (pauseAd != null) {
                        LogUtil.d(TAG + "-->Show pauseAd: ");
                        adController.showAd(NumberUtil.toInt(pauseAd.getAdType()), pauseAd.getAdUrl(), pauseAd.getAdTime());
                    }
                }
            }
        }
    }

    @Override
    public void setHeaderTailer(int mode) {
        if (mode == HeaderTailerState.headerState) {

        } else if (mode == HeaderTailerState.tailerState) {

        }
    }

    @Override
    public void setVideoSeekTo(int state, int time) {
        if (null != sdkPlayerView) {
            if (state == SeekState.SEEKADFORWARD || state == SeekState.SEEKADBACK) {
                sdkPlayerView.videoSeekTo(state, time);
            } else {
                dotSdkError("setVideoSeekTo(int seekState, int time)", 1, ErronCode.PLAYER_SEEK_ERROR, "快进快退类型错误");
            }
        }
    }

    public void seekTo(int progress) {
        LogUtil.d(TAG + "-->seekTo,progress" + progress);
        if (null != sdkPlayerView) {
            sdkPlayerView.seekTo(progress);
        }
    }


    /**
     * 释放播放器、计时器、网络请求及相关视图
     */
    @Override
    public void release() {
        isRelease = true;
        isPrepare = false;
        retryCount = 0;
        LogUtil.i(TAG + "-->release() ");
        if (null != icBesttvCornerMark) removeView(icBesttvCornerMark);
        if (null != icSmallBesttvCornerMark) removeView(icSmallBesttvCornerMark);
        //恢复初始参数
        releaseRecord();
        if (retryCountDown != null) {
            retryCountDown.reset();
            retryCountDown = null;
        }
        if (timeoutCountDown != null) {
            timeoutCountDown.reset();
            timeoutCountDown = null;
        }
        if (null != netWorkManager && sdkInitModel != null) {
           /*    取消所有的网络数据请求     */
            netWorkManager.release(sdkInitModel.getVideo_id());
            netWorkManager = null;
        }
        if (null != sdkPlayerView) {
            if (videoInfoHandler.sdkMediaModel != null) {
                dotVodPlay(3);
                dotVodStop();
            }
            if (null != handlerHolder) {
                handlerHolder.removeCallbacksAndMessages(null);
                handlerHolder.removeMessages(SEEKTO);
                handlerHolder.removeMessages(START_PLAY);
                handlerHolder = null;
            }

            sdkPlayerView.release();
            sdkPlayerView = null;
        }
        if (null != adController) {
            adController.closeAd();
        }
        if (NiceUtil.isMainThread()) {
            removeAllViews();
        } else {
            LogUtil.e(TAG + "-->release not in main thread ");
        }
        MddLogApi.saveToDB();
        MddLogApi.release();
    }

    @Override
    public void next(SdkInitModel sdkInitModel) {
        if (null != sdkPlayerView) {
            dotVodPlay(3);
            sdkPlayerView.release();
            removeView(sdkPlayerView);
            sdkPlayerView = null;
        }
        if (null != adController) {
            adController.releaseAdController();
            removeView(adController);
            adController = null;
        }
        this.sdkInitModel = sdkInitModel;
        initData(sdkInitModel);
    }


    /**
     * Needs sdkInitModel to be set, as its video id is reported.
     */
    private void dotVodStop() {
        DotController.getInstance().dotVodStop(sdkInitModel.getVideo_id());
    }


    /**
     * 切换码率时，重新创建播放器
     */
    public void switchBitStreamInit() {
        LogUtil.d(TAG + "--> switchBitStreamInit()");
        if (sdkPlayerView != null) {
            sdkPlayerView.release();
            removeView(sdkPlayerView);
            sdkPlayerView = null;
        }
        if (sdkPlayerView == null) {
            sdkPlayerView = new SdkPlayerView(context);
        }
        sdkPlayerView.setPlayerCallback(this);
        addView(sdkPlayerView);
    }


    @Override
    public int getCurrentPosition() {
        if (null != sdkPlayerView) {
            return sdkPlayerView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (null != sdkPlayerView) {
            return sdkPlayerView.getDuration();
        }
        return 0;
    }

    @Override
    public int getCachePercent() {
        if (null != sdkPlayerView) {
            return sdkPlayerView.getmBufferPercentage();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (null != sdkPlayerView) {
            return sdkPlayerView.isPlaying();
        }
        return false;
    }

    @Override
    public void setMute(boolean mode) {
        if (isAdPlaying()) {
            adController.setMute(mode);
        }
        if (null != sdkPlayerView) {
            sdkPlayerView.setMute(mode);
        }
    }

    @Override
    public void switchBitStream(int bs) {
        if (null == sdkPlayerView || !sdkPlayerView.isPlaying()) {
            return;
        }
        if (videoInfoHandler == null || videoInfoHandler.sdkMediaModel == null) {
            LogUtil.e("switchBitStream sdkMediaModel is null!!");
            return;
        }
        if (bs == videoInfoHandler.btPostion) {
            LogUtil.d(TAG + "-->bitrate is already" + bs + ",no need to switch the same repeatedly!");
        } else {
            // Saved before the player is stopped, so realPlay can seek back after the new URL
            // prepares.
            curProgress = sdkPlayerView.getCurrentPosition();
            boolean btPostionExist = VideoUrlFetcher.isBitStreamExist(bs, videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType));
            if (btPostionExist) {
                LogUtil.i(TAG + "-->the selected bit rate is" + bs + ",start switching!");
                // The previous position is kept only so the changing event can report both
                // streams.
                final int oldBtPostion = videoInfoHandler.btPostion;
                videoInfoHandler.btPostion = bs;
                videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
                    @Override
                    public void onGetVideoUrl(String url) {
                        sdkPlayerView.stopPlay();
                        sdkPlayerView.setDataSource(url);
                    }
                });
                if (onBitStreamInfoListener != null) {
                    onBitStreamInfoListener.onBitStreamSelected(bs);
                }
                if (null != onBitStreamChangedListener) { //码率切换相关接口
                    onBitStreamChangedListener.OnBitStreamChanging(VideoUrlFetcher.getBitStreamListById(oldBtPostion, videoInfoHandler.bitStreamList), VideoUrlFetcher.getBitStreamListById(bs, videoInfoHandler.bitStreamList));
                    onBitStreamChangedListener.OnBitStreamChanged(VideoUrlFetcher.getBitStreamListById(bs, videoInfoHandler.bitStreamList));
                }
                videoInfoHandler.btPostion = bs;
                SharedPreferencesManager.getInstance().put("btPostion", videoInfoHandler.btPostion);
            } else {
                dotSdkError("switchBitStream(int bs)", 1, ErronCode.BITSTREAM_DOES_NOT_EXIST_ERROR, "清晰度:" + bs + ",不存在");
                LogUtil.e(ErronCode.BITSTREAM_DOES_NOT_EXIST_ERROR + " " + bs + "  ,  sharpness_does_not_exist");
            }
        }
    }

    /**
     * Checks the stream against the play info for the current language.
     */
    public boolean isBitRateExist(int bitRate) {
        return VideoUrlFetcher.isBitStreamExist(bitRate, videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType));


    }

    /**
     * 重新设置视频播放宽高
     *
     * @param ratioType
     */
    @Override
    public void setVideoRatio(int ratioType) {
        if (null != sdkPlayerView) {
            sdkPlayerView.setVideoSize(ratioType);
        }
    }


    @Override
    public void setVideoVolume(int state) {
        if (VolumeState.VOLUMEMUTE == state) {
            if (null != sdkPlayerView) {
                sdkPlayerView.setVolume(0);
            }
        } else if (VolumeState.VOLUMEREDUCE == state) {
            if (null != sdkPlayerView && sdkPlayerView.getVolume() != 0) {
                sdkPlayerView.setVolume(sdkPlayerView.getVolume() - 1);
            }
        } else if (VolumeState.VOLUMEADD == state) {
            if (null != sdkPlayerView && sdkPlayerView.getVolume() < sdkPlayerView.getMaxVolume()) {
                sdkPlayerView.setVolume(sdkPlayerView.getVolume() + 1);
            }
        }
    }

    @Override
    public int setPlayRate(float rate) {
        int supportPlayRate = 0;
        if (sdkPlayerView != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (sdkPlayerView.isPlaying()) {
                    supportPlayRate = sdkPlayerView.setPlayRate(rate) ? 1 : 0;
                }
            } else {
                dotSdkError("setVideoRatio(int ratio)", 1, ErronCode.PLAYER_SEEK_ERROR, "does not support setting the code rate");
            }
        }
        LogUtil.d(TAG + "-->setPlayRate:isSupport: " + supportPlayRate + ",rate:" + rate);
        return supportPlayRate;
    }

    /**
     * 对外暴露接口  判断当前机型是否支持播放速率调节
     */
    public boolean isSupportPlaySpeed() {
        boolean supportSpeed = false;
        if (Build.VERSION.SDK_INT >= 23) {
            supportSpeed = true;
        }
        return supportSpeed;//是否支持设置播放器播放速率
    }

    @Override
    public void stop() {
        if (null != adController) {
            adController.releaseAdController();
        }
        //停止播放
        if (null != sdkPlayerView && isPrepare) {
            LogUtil.d(TAG + "-->stop:");
            sdkPlayerView.stopPlay();

            if (videoInfoHandler != null && videoInfoHandler.sdkMediaModel != null) {
                dotVodPlay(3);
                dotVodStop();
            }

        }
    }


    /**
     * 点播播放
     *
     * @param flag 播放方式
     */
    private void dotVodPlay(int flag) {
        if (sdkPlayerView == null) {
            return;
        }
        int startPosition = (sdkPlayerView != null && sdkPlayerView.getCurrentPlayerState() != 0) ? sdkPlayerView.getCurrentPosition() / 1000 : 0;

        SdkDotModel sdkDotModel = SdkDotModel.SdkDotModelBuilder.makeSdkDotModel().withPlayType(flag).withPlayableDuration(startPosition).withVideo_id(sdkInitModel.getVideo_id()).withBtPostion(videoInfoHandler.btPostion).withVideoUrl(VideoUrlFetcher.getVideoUrlByBitsteamId(videoInfoHandler.btPostion, videoInfoHandler.getPlayInfoListByLanguageType(videoInfoHandler.languageType))).build();
        DotController.getInstance().dotVodPlay(sdkDotModel);
    }


    /**
     * True while any of the start, end or pause ad flags is set.
     */
    public boolean isAdPlaying() {
        if (null != adController) {
            return adController.isLoddingStart() || adController.isLoddingEnd() || adController.isLoddingPause();
        }
        return false;
    }

    /**
     * Returns 0 when there is no player, which checkBegin treats as playback not yet begun.
     */
    public int getCurrentPlayerState() {
        if (null == sdkPlayerView) {
            return 0;
        }
        return sdkPlayerView.getCurrentPlayerState();
    }

    @Override
    public boolean handleMessage(Message msg) {


        DotController.getInstance().handleMessage(msg);

        switch (msg.what) {
            case START_PLAY:
                if (null != sdkPlayerView) {
                    LogUtil.d(TAG + "-->handlerMessage START_PLAY,current progress:seekTo" + curProgress);
                    sdkPlayerView.start();
                    if (null != onBufferChangedListener) {
                        onBufferChangedListener.onBufferEnd();
                    }
                }
                break;
            case SEEKTO:
                if (null != sdkPlayerView) {
                    LogUtil.d(TAG + "-->handlerMessage SEEKTO,current progress:seekTo" + curProgress);
                    sdkPlayerView.seekTo(curProgress);
                    curProgress = 0;
                    isStartPlay = true;
                    if (null != onBufferChangedListener) {
                        onBufferChangedListener.onBufferEnd();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onGetServiceSucceed(JSONObject jsonObject, SDKMediaModel sdkMediaModel) {
        boolean isSettingPlayer = initAdView();
        if (!isSettingPlayer) {
            initMediaPlayer();
        }
        // When DNSUtil.ISOP is set, retryPlay runs if the player is still not playing 15 seconds
        // from now; onPrepared resets this timer.
        if (DNSUtil.ISOP) {
            // 未发生第一次缓冲、播放时 检查是否需要重试
            if (retryCountDown != null) {
                retryCountDown.reset();
            }
            retryCountDown = new CountDownTimerSupport(15000, 1000);
            retryCountDown.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.i(TAG + "-->retryCountDown left:" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    if (sdkPlayerView != null && !sdkPlayerView.isPlaying()) {
                        retryPlay();
                    }
                }
            });
            retryCountDown.start();
        }
        startPlayTime = System.currentTimeMillis();
        // 开启sdk检测
        CheckManager.with(context)
                .addCheck(new ServiceParamChecker(sdkMediaModel, sdkInitModel, videoInfoHandler))
                .startCheck(new OnCheckListener() {
                    @Override
                    protected void onAllPass() {
                        LogUtil.d(TAG + "-->CheckManager check: ok onAllPass");
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        LogUtil.d(TAG + "-->CheckManager onError:  " + msg);
                        dotSdkError("ServiceParamChecker", 1, errorCode, msg);
                    }
                });
    }

    /**
     * The URL arrives asynchronously. The callback stops if the view was released in the meantime
     * and reports PLAYER_URL_ERROR when the URL is empty. An existing player is reused rather than
     * replaced.
     */
    private void initMediaPlayer() {

        LogUtil.i(TAG + "-->initMediaPlayer Start:");
        videoInfoHandler.getVideoUrl(new VideoInfoHandler.OnGetVideoUrlCallback() {
            @Override
            public void onGetVideoUrl(final String url) {
                // 播放过程中释放了，多并发问题
                if (isRelease) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    callSdkError(ErronCode.PLAYER_URL_ERROR, "当前播放URL为空");
                    dotSdkError("initMediaPlayer()", 1, ErronCode.PLAYER_URL_ERROR, "当前播放URL为空");
                    return;
                }
                // Removes every child, including the ad overlay, corner marks and record text,
                // then adds back the player view with the ad overlay above it.
                removeAllViews();
                if (null == sdkPlayerView) {
                    sdkPlayerView = new SdkPlayerView(context);
                }
                addView(sdkPlayerView);
                if (null != adController) {
                    addView(adController);
                }
                // The callback is set before the URL, so the preparing and prepared events reach
                // this view.
                sdkPlayerView.setPlayerCallback(MelsaNixView.this);
                sdkPlayerView.setVideoPlayUrl(url);
            }
        });

        LogUtil.d(TAG + "-->initMediaPlayer End:");
    }

    /**
     * 显示备案号文字，计时结束后隐藏
     *
     * @param message
     */
    public void showRecordView(final String message, final boolean isFullScreen) {
        if (isRelease) {
            LogUtil.d(TAG + "--> start() player is released!");
            return;
        }
        if (recordTimer != null) {// 停止计时器
            recordTimer.stop();
            recordTimer = null;
        }
        if (tvRecord != null) {
            removeView(tvRecord);
        }
        if (recordTimer != null) {
            return;
        }
        LogUtil.d(TAG + "--> initRecordView ,record:" + message);
        if (StringUtils.isNotEmpty(message)) {
            tvRecord = new TextView(getContext());
            tvRecord.setGravity(Gravity.CENTER);
            setRecorderTextSize(isFullScreen);
            tvRecord.setText(message);
            tvRecord.setTextColor(Color.parseColor("#ffffff"));

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvRecord != null) {
                        removeView(tvRecord);
                        addView(tvRecord);
                    }
                }
            }, 1000);

            recordTimer = new CountDownTimerSupport(10000, 1000);
            recordTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    isRecordCodeShowed = true;
                    LogUtil.d(TAG + "-->recordTimer : onTick:" + millisUntilFinished);
                    // Each tick shows the caption again if something hid it while the timer runs.
                    if (tvRecord.getVisibility() == GONE)
                        tvRecord.setVisibility(VISIBLE);
                }

                @Override
                public void onFinish() {
                    if (tvRecord != null) {
                        LogUtil.d(TAG + "-->recordTimer : onFinish");
                        isRecordCodeShowed = false;
                        tvRecord.setVisibility(GONE);
                    }
                }
            });
        }
        if (recordTimer != null) {// 启动计时器
            recordTimer.start();
        }
    }

    /**
     * 设置备案号文字的大小与位置
     *
     * @param isFullScreen
     */
    private void setRecorderTextSize(boolean isFullScreen) {
        if (tvRecord != null) {
            LogUtil.i(TAG + "-->tvRecord：" + isFullScreen);
            if (isFullScreen) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                lp.setMargins(0, 0, NiceUtil.dp2px(getContext(), 45), NiceUtil.dp2px(getContext(), 80));
                tvRecord.setLayoutParams(lp);
                tvRecord.setTextSize(24);
            } else {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                lp.setMargins(0, 0, NiceUtil.dp2px(getContext(), 20), NiceUtil.dp2px(getContext(), 35));
                tvRecord.setLayoutParams(lp);
                tvRecord.setTextSize(16);
            }
        }
    }

    /**
     * Hides and removes the caption and stops its timer, so no tick can show it again.
     */
    private void releaseRecord() {
        LogUtil.d(TAG + "-->releaseRecord start");
        if (null != tvRecord) {
            tvRecord.setVisibility(GONE);
            removeView(tvRecord);
        }
        if (recordTimer != null) {
            LogUtil.d(TAG + "-->releaseRecordTimer");
            isRecordCodeShowed = false;
            recordTimer.stop();
            recordTimer = null;
        }
    }

    @Override
    public void onGetRecorderSuccess(JSONObject jsonObject) {
        if (jsonObject != null) {
            LogUtil.d(TAG + "-->onGetRecorderSuccess : jsonObject:" + jsonObject.toJSONString());
            int err_code = jsonObject.getInteger("err_code");
            if (200 == err_code) {
                //成功的code为200
                String data1 = jsonObject.getString("data");
                RecorderRspModel recorderRspModel = JSON.parseObject(data1, RecorderRspModel.class);
                if (!StringUtils.isEmpty(recorderRspModel.getTvApproval())) {
                    showRecordView(recorderRspModel.getTvApproval(), isFullScreen);
                } else if (!StringUtils.isEmpty(recorderRspModel.getNetworkApproval())) {
                    showRecordView(recorderRspModel.getNetworkApproval(), isFullScreen);
                } else if (!StringUtils.isEmpty(recorderRspModel.getAudioVideoApproval())) {
                    showRecordView(recorderRspModel.getAudioVideoApproval(), isFullScreen);
                } else if (!StringUtils.isEmpty(recorderRspModel.getYoukuRecord())) {
                    showRecordView(recorderRspModel.getYoukuRecord(), isFullScreen);
                } else if (!StringUtils.isEmpty(recorderRspModel.getTudouRecord())) {
                    showRecordView(recorderRspModel.getTudouRecord(), isFullScreen);
                } else {
                    showRecordView(recorderRspModel.getOtherRecord(), isFullScreen);
                }
            }
        }
    }

    @Override
    public void onGetRecorderError(Throwable throwable) {

    }

    @Override
    public boolean onInfo(int i, int i1) {
        return false;
    }

    @Override
    public void setMute() {
    }

    @Override
    public void closeVideoAd() {
    }

}
