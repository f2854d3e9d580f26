/*
 * Plays a BesTV episode inside this frame view and keeps its on-screen controls in step with
 * playback. startPlay asks the presenter to authorize the item. onAuthSuccess then hands the
 * returned URL and the saved start offset to the embedded XBesTVNewVideoView, and player callbacks
 * start playback, track buffering, and at completion either end a trial or request the next
 * episode. A one-second Rx timer copies the player position into the large or small progress bar,
 * and the same tick enforces the trial limit held in tryWatchLimit. playStateDesc is taken from
 * the inner player and shared by every callback for state, mode, speed and scale. Seek keys move
 * only the bar, and seekToAdjustedProgress performs the real seek. initView must run before
 * initPlayerListeners, because the listeners use the views and the state object that initView sets
 * up.
 */
package com.tv.wellavex.ui.sdk.bestv.newplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.player.MediaType;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoLayoutEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoSpeedEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoSpeedFinishEvent;
import com.tv.wellavex.ui.sdk.bestv.player.view.BestvPlayPauseAdView;
import com.tv.wellavex.ui.sdk.bestv.player.view.BestvPlayVideoUrlView;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayNextEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchBitStreamEvent;
import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView;
import com.tv.wellavex.ui.thirdplay.view.VideoPlayProgressBar;
import com.tv.wellavex.ui.thirdplay.view.VideoRoundDrawableProgressBar;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.utils.uLog.ULog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import app.jump.route.JumpDispatcher;
import app.crypto.PlayStats;
import app.player.detail.NextEpisodePresenter;
import app.player.detail.PlayDetailView;
import app.player.detail.PlaybackState;
import app.detail.jump.JumpConfigBuilder;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.VipUtils;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.event.RxBus;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import player.core.PlayerEventCallback;
import app.reparent.ViewReparenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 百视通播放视图：负责界面、进度与试看逻辑，实际播放交给 XBesTVNewVideoView
 */
public class XBesTVNewPlayVideoView extends BaseThirdVideoView implements PlayDetailView {
    public KSImageView coverImageView;
    public final String TAG = XBesTVNewPlayVideoView.class.getSimpleName();
    public GonTextView licenseTextView;
    public XBesTVNewVideoView bestvVideoView;
    public BestvPlayPauseAdView pausePlayAdView;
    /**
     * Handle for the one-second progress timer, stored in onCompatSubscribe. disposeSeekTimer
     * disposes it before every restart, so a restart replaces the running timer instead of adding
     * a second one.
     */
    public Disposable timerDisposable;
    public long videoDuration;
    public String videoName;
    /**
     * Item currently being played. Its IQiyiJumpParam supplies the album, episode, start offset
     * and VIP flag, and getWatchRecord and the login handler write the position back into it.
     */
    public JumpConfig jumpConfig;
    /**
     * Queued item that playPendingNext starts once the host activity is not paused. It is set by
     * onNextEpisode and the login handler, and cleared when it starts or when the player is
     * released.
     */
    public JumpConfig pendingJumpConfig;
    /**
     * Trial length in milliseconds, where 0 means no limit. showUserTip sets it to 60 * 1000 * 6 =
     * 360000 for a non-VIP user on VIP content.
     */
    public int tryWatchLimit;
    public List<PlayInfo> batchPlayInfoList = new ArrayList<>();
    public boolean tryWatchEnded = false;//是否观看结束
    public BestvPlayVideoUrlView videoUrlView;
    public boolean hasNextEpisode;
    /**
     * Position in the rotating license text list; it is wrapped by modulo on each tick before use.
     */
    public int licenseTextIndex = 0;
    public Disposable licenseTimer;
    /**
     * Stays true until the end-of-trial VIP card dialog has been shown once through
     * showVipCardPayIfNeeded(true).
     */
    public boolean vipDialogPending = true;
    /**
     * Set when playback completes during a trial. The login handler then resumes from 5 s before
     * the limit instead of from the current position.
     */
    public boolean finishTryWatch;
    /**
     * originalParent, originalIndex and originalLayout are captured on entering full screen so
     * switchToVideoMode can later put this view back in the same slot with the same layout params.
     */
    public ViewParent originalParent;
    /**
     * Shared with the inner player. state is set to 1 when playing, 2 on pause and 3 on
     * completion; mode is 1 at start and 2 in full screen.
     */
    public PlaybackState playStateDesc;
    /**
     * Base jump per seek key press, set to 10000 ms in initPlayer and multiplied by
     * seekSpeedMultiplier.
     */
    public long seekStep;
    public Flowable<IQiyiPlayNextEvent> nextEventSubscription;
    public Flowable<IQiyiPlaySwitchBitStreamEvent> bitStreamEventSubscription;
    public Flowable<BestSwitchVideoLayoutEvent> layoutEventSubscription;
    public Flowable<BestSwitchVideoSpeedEvent> speedEventSubscription;
    public Flowable<LoginEvent> loginEventSubscription;
    /**
     * Preference flag, re-read in initPlayer and again after pause ads load. It lets
     * updateTrialAdVisibility show the URL strip.
     */
    public boolean showPlayUrl;
    public int originalIndex;
    public ViewReparenter.LayoutParamsSnapshot originalLayout;

    /**
     * Injected in initView. It performs authorization, the next-episode lookup and the pause-ad
     * loading, and reports back through the PlayDetailView callbacks.
     */
    public NextEpisodePresenter presenter;

    public XBesTVNewPlayVideoView(Context context) {
        super(context);
    }

    public XBesTVNewPlayVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XBesTVNewPlayVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the bar for the current mode rather than the player. During a key seek it therefore
     * returns the previewed time, not the playing time.
     */
    private long getCurrentProgress() {
        if (largeMode) {
            return largeProgressBar.getCurrent();
        }
        return smallProgressBar.getCurrent();
    }

    /**
     * The bar max comes from the player duration through updateDuration, so it is 0 until a
     * duration has been read.
     */
    private long getMaxProgress() {
        if (largeMode) {
            return largeProgressBar.getMax();
        }
        return smallProgressBar.getMax();
    }

    /**
     * Only the bar for the current mode is written; the other bar keeps its old value.
     */
    private void setCurrentProgress(long progress) {
        if (largeMode) {
            getProgressBarLargeMode().setCurrent(progress);
        } else {
            getProgressBarSmallMode().setCurrent(progress);
        }
    }

    /**
     * 停止并释放播放器
     */
    public void releasePlayer() {
        // The player is paused before release. Both configs are then cleared, so
        // resumeVideoWithStatus and playPendingNext cannot restart the released item.
        bestvVideoView.pause(true);
        bestvVideoView.release();
        jumpConfig = null;
        pendingJumpConfig = null;
        if (licenseTimer != null) {
            licenseTimer.dispose();
        }
        // PlayStats.playState gets "1" wherever playback stops or pauses and "2" wherever it
        // starts, here and in pausePlayback, resetVideoStatus and startPlay.
        PlayStats.playState = "1";
    }

    @Override
    public void initView() {
        super.initView();
        // Injection has to come before attachView, because presenter is filled in by this call.
        getViewerComponent().inject(this);
        presenter.attachView(this);
        // The layout is inflated before the findViewById lookups below, which would otherwise
        // return null.
        inflate(getContext(), R.layout.view_player_video_bestv, this);
        setBackgroundColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.black));
        bestvVideoView = findViewById(R.id.item_video_view);
        pausePlayAdView = findViewById(R.id.view_best_pause_ad);
        coverImageView = findViewById(R.id.coverImageView);
        // Negative margins push the cover 8 scaled pixels past each edge of the frame.
        ScreenScaler.setScaledMargins(coverImageView, -8, -8, -8, -8);
        KSImageView iv_license = findViewById(R.id.iv_license);
        licenseTextView = findViewById(R.id.tv_license_notice);
        licenseTextView.setBackground(DrawableFactory.createCornerRadiiDrawable(ResourceUtil.getColorSafe(R.color.white_a50), ScaleFacade.scaleHeight(27), ScaleFacade.scaleHeight(27), 0f, ScaleFacade.scaleHeight(27)));
        // The notice and its rotation timer stop 10 s after initView, whenever setLicenseText was
        // called.
        licenseTextView.postDelayed(() -> {
            licenseTextView.setVisibility(GONE);
            if (licenseTimer != null) {
                licenseTimer.dispose();
            }
        }, 10 * 1000);
        initVideoUrlView();
        createTopInfoTip();
        createLargeProgressBar();
        createSmallProgressBar();
        createLoadingView();
        // Runs last because initPlayer reads playStateDesc from bestvVideoView, which is found
        // above.
        initPlayer();
    }

    /**
     * 播放排队的视频
     */
    public boolean playPendingNext() {
        // While the host activity reports paused, the queued item stays in pendingJumpConfig and
        // false is returned, so a later call can still play it.
        if (getContext() instanceof BesTVPlayDetailActivity) {
            if (((BesTVPlayDetailActivity) getContext()).isPaused()) {
                return false;
            }
        }
        if (pendingJumpConfig != null) {
            // The state is marked playing before authorization starts, so isNotPlaying already
            // returns false during loading.
            playStateDesc.state = 1;
            startPlay(pendingJumpConfig);
            pendingJumpConfig = null;
            return true;
        }
        return false;
    }

    public void setCoverUrl() {
        //此播放器不设置封面
    }

    @Override
    public boolean onUpKeyEvent() {
        if (bestvVideoView == null) {
            return false;
        }
        // On a BesTVPlayDetailActivity host, Up opens the definition dialog and hides the
        // overlays; any other host falls back to the base handling.
        if (getHostActivity() != null && getHostActivity() instanceof BesTVPlayDetailActivity) {
            ((BesTVPlayDetailActivity) getHostActivity()).showDefinitionDialog();
            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);
            return true;
        } else {
            return super.onUpKeyEvent();
        }
    }

    /**
     * 恢复播放状态
     */
    public void resumeVideoWithStatus() {
        // When isReady is true, the player is unpaused in place. Otherwise, if it is not playing
        // and an item remains, the item is authorized again through startPlay, which resumes from
        // the start time stored in its param.
        tryWatchEnded = false;//试看结束状态重置
        pausePlayAdView.hide();
        if (bestvVideoView != null) {
            if (bestvVideoView.isReady()) {
                ULog.INSTANCE.appendLog(TAG + "  resumeVideoWithStatus besTVVideoView.play()");
                playStateDesc.state = 1;
                bestvVideoView.pause(false);
                PlayStats.playState = "2";
                setVideoLoaded(true);
            } else if (!bestvVideoView.isPlaying() && jumpConfig != null) {
                ULog.INSTANCE.appendLog(TAG + "  resumeVideoWithStatus startPlayer(jumpConfig) jumpConfig = " + jumpConfig);
                playStateDesc.state = 1;
                startPlay(jumpConfig);
            }
        }
    }

    /**
     * 刷新总进度
     */
    public final void updateDuration() {
        if (bestvVideoView == null) {
            return;
        }
        // One expression stores the duration both in videoDuration and, as a string, in PlayStats.
        // Only the current mode's bar gets the new max, so onScreenModeChanged calls this again
        // after a mode switch.
        PlayStats.duration = String.valueOf(videoDuration = bestvVideoView.getDuration());
        if (largeMode) {
            if (largeProgressBar != null) {
                largeProgressBar.setMax(videoDuration);
            }
        } else {
            if (smallProgressBar != null) {
                smallProgressBar.setMax(videoDuration);
            }
        }
    }

    @Override
    public boolean onDownKeyEvent() {
        if (bestvVideoView == null) {
            return false;
        }
        if (getHostActivity() != null && getHostActivity() instanceof BesTVPlayDetailActivity) {
            ((BesTVPlayDetailActivity) getHostActivity()).showRecommendDialog();
            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);
            return true;
        } else {
            return super.onDownKeyEvent();
        }
    }

    /**
     * 根据当前播放状态设置UI显示
     */
    public final void updateProgressVisibility() {
        // Both modes hide everything when shouldHideProgress is true. Otherwise full screen shows
        // the tip and the large bar, and small mode shows only the small bar.
        if (largeMode) {
            if (shouldHideProgress()) {
                topInfoTip.setVisibility(GONE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(GONE);
            } else {
                topInfoTip.setVisibility(VISIBLE);
                largeProgressBar.setVisibility(VISIBLE);
                smallProgressBar.setVisibility(GONE);
                // The info tip and the large bar hide again 3 s after they show (onPlaybackEnd).
                presenter.scheduleDelayedCheck();
            }
        } else {
            if (shouldHideProgress()) {
                topInfoTip.setVisibility(GONE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(GONE);
            } else {
                topInfoTip.setVisibility(GONE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 在播放开始前调用，开始播放进度监听
     */
    public final void startProgressTimer() {
        // With released set, no timer is started and the old one is left as is.
        if (released) {
            return;
        }
        // The bar max is refreshed before ticking starts, so shouldHideProgress sees a positive
        // max once the player knows its duration.
        updateDuration();
        // Callers include onMediaTypeDetected, onSeekComplete and seekToAdjustedProgress.
        // Disposing first keeps these restarts from stacking timers.
        disposeSeekTimer();
        // The first tick comes after 1 s, then every 1 s. Ticks are dropped while released is
        // set.
        Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .filter((Predicate<Long>) aLong -> !released)
                .compose(RxTransformers.networkObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<Long>() {

                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onCompatNext(Long next) {
                        String log = "onNextCompatCurrentTime:" + next;
                        updatePlayProgress();
                    }
                });
    }

    @Override
    public void onPauseAdsLoaded(List<BestvPauseAd> bestvPauseAdList) {
        if (pausePlayAdView != null) {
            if (!CollectionUtils.isEmpty(bestvPauseAdList)) {
                pausePlayAdView.setBestvPauseAdList(bestvPauseAdList);
            }
        }
        showPlayUrl = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_BESTV_PLAY_URL_SHOW, false);
    }

    /**
     * 展示会员卡支付弹窗
     */
    public void showVipCardPay() {
        // albumId stays empty when the item has no IQiyiJumpParam, and the link is opened with an
        // empty fromAid.
        String albumId = "";
        if (jumpConfig != null && jumpConfig.getParam() instanceof IQiyiJumpParam) {
            albumId = ((IQiyiJumpParam) jumpConfig.getParam()).getVideoId();
        }
        JumpDispatcher.openLink(getHostActivity(), "dbys://vipcardpay?category=3&from=4&fromAid=" + albumId);
    }

    /**
     * 展示用户信息提示
     */
    public final void showUserTip() {
        String userTip = "userTip jumpConfig =  " + jumpConfig + "  UserUtils.isBestvVip() = " + VipUtils.isVip3();
        // Only VIP content changes the limit; for other content tryWatchLimit keeps whatever value
        // it had.
        if (jumpConfig != null && jumpConfig.getParam() instanceof IQiyiJumpParam && ((IQiyiJumpParam) jumpConfig.getParam()).isVip()) {
            if (VipUtils.isVip3()) {
                ToastUtils.showToastIfNotEmpty("尊敬的vip用户，您可观看全片");
                tryWatchLimit = 0;
            } else {
                ToastUtils.showToastIfNotEmpty("您可试看6分钟");
                tryWatchLimit = 60 * 1000 * 6;
            }
        }
    }

    @Override
    public boolean onBackKeyEvent() {
        if (pausePlayAdView != null) {
            pausePlayAdView.hide();
        }
        return super.onBackKeyEvent();
    }

    @Override
    public void seekToAdjustedProgress() {
        //拖拽结束后跳转到选定进度
        seekSpeedMultiplier = 1f;
        if (isNotPlaying() || !canUpdateProgress()) {
            return;
        }
        // Clamps come from the bar value. With a duration of 100000, a bar at 100000 seeks to
        // 97000. With a limit of 360000, a bar at 358000 seeks to 355000. A limit of 5000 or less
        // skips the trial clamp, and negative values become 0.
        long currentProgress = getCurrentProgress();
        if (currentProgress >= bestvVideoView.getDuration()) {
            currentProgress = bestvVideoView.getDuration() - 3000;
        }
        if (currentProgress >= tryWatchLimit && tryWatchLimit > 5000) {
            currentProgress = tryWatchLimit - 5000;
        }
        if (currentProgress < 0) {
            currentProgress = 0;
        }
        String log = "seekto:" + currentProgress;
        bestvVideoView.seekTo2(currentProgress);
        startProgressTimer();
        // Clearing pendingRunnable makes the next centre click toggle playback instead of running
        // the callback.
        pendingRunnable = null;
    }

    public XBesTVNewVideoView getBesTVVideoView() {
        return bestvVideoView;
    }

    public PlaybackState getPlayStateDesc() {
        return playStateDesc;
    }

    public VideoPlayProgressBar getProgressBarLargeMode() {
        return largeProgressBar;
    }

    public VideoRoundDrawableProgressBar getProgressBarSmallMode() {
        return smallProgressBar;
    }

    public IQiyiPlayFinishEvent getWatchRecord() {
        // Returns null until both the bar position and the bar max are positive. With a limit of
        // 360000 and the bar at 355000, the gap is 5000, which is under 10000, so 345000 is saved
        // as the start time. The param is cast to IQiyiJumpParam whenever jumpConfig is non-null.
        if (bestvVideoView != null && getCurrentProgress() > 0 && getMaxProgress() > 0) {
            IQiyiPlayFinishEvent event = new IQiyiPlayFinishEvent();
            event.setJumpConfig(jumpConfig);
            if (jumpConfig != null) {
                //如果当前播放进度距离试看结束小于10s,视为播放结束，下次可以再次点击
                long dispatchCurrent = getCurrentProgress();
                if (tryWatchLimit > 0) {
                    if ((tryWatchLimit - getCurrentProgress()) < 10000) {
                        dispatchCurrent = getCurrentProgress() - 10000;
                    }
                }
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayStartTime(dispatchCurrent);
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayTotalTime(getMaxProgress());
            }
            return event;
        }
        return null;
    }

    /**
     * 播放地址展示控件
     */
    public final void initVideoUrlView() {
        // Added as a direct child, hidden until updateTrialAdVisibility shows it, and then laid
        // out as a full-width strip 100 scaled pixels high along the top.
        videoUrlView = new BestvPlayVideoUrlView(getContext());
        addView(videoUrlView);
        videoUrlView.setVisibility(GONE);
        // The cast relies on addView having given the child FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoUrlView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenScaler.scaleHeight(100);
        videoUrlView.setLayoutParams(layoutParams);
    }

    public final void disposeSeekTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * 刷新列表
     */
    public final void updateBatchList() {
        // This is a no-op until the player, a non-empty list and a current item all exist. Both
        // setBatchPlayInfoList and startPlay call it, so whichever of the two comes last triggers
        // the check.
        if (bestvVideoView == null || CollectionUtils.isEmpty(batchPlayInfoList) || jumpConfig == null) {
            return;
        }
        presenter.checkEpisodeMatch(batchPlayInfoList, (IQiyiJumpParam) jumpConfig.getParam());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops progress ticks once the view leaves the window.
        disposeSeekTimer();
    }

    public final void initPlayer() {
        showPlayUrl = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_BESTV_PLAY_URL_SHOW, false);
        presenter.loadPauseAds();
        playStateDesc = bestvVideoView.getPlayStateDesc();
        // Mode starts at 1, so switchToVideoMode(1) returns early until full screen has been
        // entered.
        playStateDesc.mode = 1;
        seekStep = 10000L;
        initEmptyHook();
    }

    @SuppressLint("CheckResult")
    public void initPlayerListeners() {
        bestvVideoView.setAutoRelease(false);
        bestvVideoView.setPlayerEventCallback(new PlayerEventCallback() {
            @Override
            public void onMediaTypeDetected(MediaType type) {
                long videoDuration = bestvVideoView.getDuration();
                int videoWidth = bestvVideoView.getVideoWidth();
                int videoHeight = bestvVideoView.getVideoHeight();
                String url = bestvVideoView.getUrl();
                String log = "onPrepared videoDuration = " + videoDuration + "  videoWidth = " + videoWidth + "  videoHeight = " + videoHeight;
                String log1 = "视频播放地址 = " + url;
                ULog.INSTANCE.appendLog(TAG + "  onPrepared videoDuration = " + videoDuration + "  videoWidth = " + videoWidth + "  videoHeight = " + videoHeight);
                bestvVideoView.start();
                playStateDesc.state = 1;
                hideLoadingView();
                videoUrlView.setPlayUrl(url);
                setCoverVisible(false);
                bestvVideoView.setRate(playStateDesc.getSpeed());
                startProgressTimer();
                if (topInfoTip != null) {
                    // "自适应" is shown as the sub name when the state object holds no URL.
                    topInfoTip.setSubName(playStateDesc.getUrl() == null ?
                            "自适应" : playStateDesc.getUrl());
                }
                // The rate is read back after setting it, so playStateDesc holds the rate the
                // player reports.
                playStateDesc.setSpeed(bestvVideoView.getRate());
                // Runs after every prepare, so tryWatchLimit is recomputed for each item.
                showUserTip();
            }

            @Override
            public void onBufferStart() {
                ULog.INSTANCE.appendLog(TAG + "  onBufferStart");
                showLoadingView();
            }

            @Override
            public void onBufferEnd() {
                ULog.INSTANCE.appendLog(TAG + "  onBufferEnd");
                hideLoadingView();
                // The pause ad is also hidden when buffering ends.
                pausePlayAdView.hide();
            }

            @Override
            public void onError(int what, int extra) {
                String log = "onError code = " + what + "  extra = " + extra;
                ULog.INSTANCE.appendAndFlush(TAG + "onError code = " + what + "  extra = " + extra);
            }

            @Override
            public void onSeekComplete() {
                ULog.INSTANCE.appendLog(TAG + "  onSeekComplete");
                startProgressTimer();
            }

            @Override
            public void onCompletion() {
                ULog.INSTANCE.appendLog(TAG + "  onCompletion isTrySee = " + isTryWatch() + "  finishTryWatch = " + finishTryWatch);
                // A trial that reaches the end stops the player and the timer.
                if (isTryWatch()) {
                    finishTryWatch = true;
                    ToastUtils.showToastIfNotEmpty("试看结束,请开通会员");
                    disposeSeekTimer();
                    stopPlay();
                }
                setVideoLoaded(false);
                hideLoadingView();
                updateProgressVisibility();
                //试看完毕未购买，暂停播放并展示会员卡
                if (isTryWatch() && !tryWatchEnded) {
                    showVipCardPayIfNeeded(true);
                    tryWatchEnded = true;
                    return;
                }
                // State 3 keeps the cover from being hidden and makes shouldHideProgress hide the
                // bars.
                playStateDesc.state = 3;
                presenter.requestNextEpisode(batchPlayInfoList, jumpConfig, false);
            }
        });
        (nextEventSubscription = RxBus.getInstance().register(IQiyiPlayNextEvent.class))
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(iQiyiPlayNextEvent -> presenter.requestNextEpisode(batchPlayInfoList, jumpConfig, false));
        (bitStreamEventSubscription = RxBus.getInstance().register(IQiyiPlaySwitchBitStreamEvent.class))
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(playEvent -> {
                    bestvVideoView.setDataSourceWithOffset("", bestvVideoView.getCurrentPosition());
                }).subscribe();
        (layoutEventSubscription = RxBus.getInstance().register(BestSwitchVideoLayoutEvent.class))
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(o -> {
                    if (bestvVideoView == null) {
                        return;
                    }
                    // The event's ration id is stored through setEpisode and then read back as the
                    // player's scale type.
                    playStateDesc.setEpisode(o.getRationId());
                    bestvVideoView.setScaleType(playStateDesc.getEpisode());
                }).subscribe();
        (speedEventSubscription = RxBus.getInstance().register(BestSwitchVideoSpeedEvent.class))
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(o -> {
                    if (bestvVideoView != null) {
                        playStateDesc.setSpeed(o.getSpeed());
                        bestvVideoView.setRate(playStateDesc.getSpeed());
                        // A finish event carrying the requested speed is posted after the rate is
                        // applied.
                        RxBus.getInstance().post(new BestSwitchVideoSpeedFinishEvent(true, o.getSpeed()));
                    }
                }).subscribe();
        (loginEventSubscription = RxBus.getInstance().register(LoginEvent.class))
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(

                        (iQiyiLoginEvent) -> {
                            // After a login that grants vip3, the current item is queued in
                            // pendingJumpConfig. For VIP content the start time becomes limit
                            // minus 5000 (355000 for a 360000 limit) if the trial had finished, or
                            // the current position otherwise, and the trial is then cleared.
                            // Playback starts only when playPendingNext runs.
                            if (VipUtils.isVip3() && bestvVideoView != null) {
                                pendingJumpConfig = jumpConfig;
                                if (pendingJumpConfig != null && pendingJumpConfig.getParam() != null && pendingJumpConfig.getParam() instanceof IQiyiJumpParam
                                        && ((IQiyiJumpParam) pendingJumpConfig.getParam()).isVip()) {
                                    IQiyiJumpParam param = ((IQiyiJumpParam) pendingJumpConfig.getParam());
                                    if (finishTryWatch) {
                                        param.setPlayStartTime(tryWatchLimit - 5000);
                                    } else {
                                        param.setPlayStartTime(bestvVideoView.getCurrentPosition());
                                    }
                                    tryWatchLimit = 0;
                                    finishTryWatch = false;
                                }
                            }
                        }
                ).subscribe();
    }

    public final boolean isTryWatch() {
        return tryWatchLimit > 0;
    }

    public void setBatchPlayInfoList(List<PlayInfo> playInfoList) {
        // A null list is replaced by an empty one, so updateBatchList and onCompletion never pass
        // null on.
        batchPlayInfoList = playInfoList == null ? new ArrayList<>() : playInfoList;
        updateBatchList();
    }

    public void setCoverVisible(boolean isVisible) {
        if (coverImageView == null) {
            return;
        }
        // Showing the cover always works. Hiding it is skipped while the state is 0 or 3, and when
        // no state object is available it simply hides.
        if (isVisible) {
            coverImageView.setVisibility(VISIBLE);
        } else {
            PlaybackState state = bestvVideoView.getPlayStateDesc();
            if (state != null) {
                //一开始和结束不要关闭这个图片
                if (state.state == 0 || state.state == 3) {
                    return;
                }
            }
            coverImageView.setVisibility(GONE);
        }
    }

    public void setLicenseText(List<String> licenseTextList) {
        // The index restarts at 0 for a new list.
        licenseTextIndex = 0;
        licenseTextView.setVisibility(VISIBLE);
        licenseTextList.addAll(licenseTextList);
        // The first tick comes after 30 ms and later ticks every 1 s, on the main thread. The
        // modulo before get keeps the index inside the list.
        licenseTimer = Observable.interval(30, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    licenseTextIndex %= licenseTextList.size();
                    licenseTextView.setText(licenseTextList.get(licenseTextIndex));
                    licenseTextIndex++;
                });
    }

    public void setVideoLoaded(boolean isLoaded) {
        // Loaded means the cover should hide, still subject to the state rule in setCoverVisible.
        setCoverVisible(!isLoaded);
    }

    @Override
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoTitle(String videoTitle) {
        topInfoTip.setName(videoTitle);
    }

    public final void updatePlayProgress() {
        if (!canUpdateProgress()) {
            return;
        }
        if (bestvVideoView != null) {
            // The position is clamped to 0..duration before use.
            long currentTime = bestvVideoView.getCurrentPosition();
            long totalTime = bestvVideoView.getDuration();
            currentTime = currentTime < 0 ? 0 : currentTime;
            currentTime = currentTime > totalTime ? totalTime : currentTime;
            //提前5秒提示下一集
            if (hasNextEpisode && totalTime > 5000 && currentTime > (totalTime - 5000)) {
                hasNextEpisode = false;
                ToastUtils.showToast("即将播放下一集");
            }
            //试看到达上限时回退5秒并暂停
            if (isTryWatch() && currentTime >= tryWatchLimit) {
                setCurrentProgress(tryWatchLimit - 5000);
                bestvVideoView.seekTo2(tryWatchLimit - 5000);
                pausePlayback();
            }
            updateTrialAdVisibility(currentTime);
            setCurrentProgress(currentTime);
        }
    }

    /**
     * Both playing (1) and paused (2) count as active here; every other state, or a missing player
     * or state, counts as not playing.
     */
    public final boolean isNotPlaying() {
        return bestvVideoView == null ||
                playStateDesc == null ||
                (playStateDesc.state != 1 && playStateDesc.state != 2);
    }

    /**
     * Only an actually playing player is marked 2 and shows the pause ad. PlayStats is set to "1"
     * in any case.
     */
    public void pausePlayback() {
        if (bestvVideoView != null) {
            if (bestvVideoView.isPlaying()) {
                playStateDesc.state = 2;
                bestvVideoView.pause(true);
                pausePlayAdView.showAd();
            }
            PlayStats.playState = "1";
        }
    }

    public final boolean canUpdateProgress() {
        return true;
    }

    /**
     * Because && binds tighter than ||, this hides when the current mode's bar max is 0 or less,
     * or when the state is 4, 3 or 0.
     */
    public final boolean shouldHideProgress() {
        int playerStatus = getPlayStateDesc().state;
        return largeMode && largeProgressBar.getMax() <= 0 ||
                !largeMode && smallProgressBar.getMax() <= 0 ||
                playerStatus == 4 ||
                playerStatus == 3 ||
                playerStatus == 0;
    }

    /**
     * 切换小窗/全屏播放模式
     *
     * @param playDuration 视频播放模式
     */
    public void switchToVideoMode(int playDuration) {
        String log = "switchToVideoMode type = " + playDuration;
        // A same-mode call returns before anything is saved, so the slot captured on entering full
        // screen is not overwritten.
        if (playDuration == playStateDesc.mode) {
            return;
        }
        // Mode 2 saves the current slot, applies match-parent params with zero margins, moves the
        // view to the root and enlarges the license text. Any other value restores the saved slot
        // and the smaller text.
        if (playDuration == 2) {
            originalParent = getParent();
            originalIndex = ((ViewGroup) originalParent).indexOfChild(this);
            originalLayout = ViewReparenter.snapshotLayoutParams(this);
            ViewReparenter.LayoutParamsSnapshot snapshot = new ViewReparenter.LayoutParamsSnapshot();
            snapshot.width = ViewGroup.LayoutParams.MATCH_PARENT;
            snapshot.height = ViewGroup.LayoutParams.MATCH_PARENT;
            snapshot.leftMargin = 0;
            snapshot.topMargin = 0;
            snapshot.rightMargin = 0;
            snapshot.bottomMargin = 0;
            ViewReparenter.applyLayoutParams(this, snapshot);
            ViewReparenter.reparentToRoot(this);
            licenseTextView.setGonMarginBottom(33);
            licenseTextView.setGonMarginRight(44);
            licenseTextView.setGonTextSize(24);
            licenseTextView.requestLayout();
        } else {
            ViewReparenter.reparent(this, originalParent, originalIndex, originalLayout);
            licenseTextView.setGonMarginBottom(10);
            licenseTextView.setGonMarginRight(10);
            licenseTextView.setGonTextSize(18);
            licenseTextView.requestLayout();
        }
        playStateDesc.mode = playDuration;
        setLargeModeEnd(playDuration, false, null);
    }

    @Override
    public void onEpisodeAvailable(boolean hasNextEpisode) {
        String log = "onRequestHasNextEpisode hasNextEpisode = " + hasNextEpisode;
        ULog.INSTANCE.appendLog(TAG + "  onRequestHasNextEpisode hasNextEpisode = " + hasNextEpisode);
        // The flag is consumed once by updatePlayProgress for the last-5-seconds toast.
        this.hasNextEpisode = hasNextEpisode;
    }

    @Override
    public void onPlaybackEnd() {
        topInfoTip.setVisibility(GONE);
        largeProgressBar.setVisibility(GONE);
    }

    @Override
    public void onScreenModeChanged(boolean isUIVisible) {
        super.onScreenModeChanged(isUIVisible);
        updateProgressVisibility();
        updateDuration();
    }

    public float seekSpeedMultiplier = 1f;

    @Override
    public void onSeekKeyDown(boolean forward) {
        if (isNotPlaying() || !canUpdateProgress()) {
            return;
        }
        updateProgressVisibility();
        // The tick timer is stopped so its updates cannot overwrite the previewed position.
        // seekToAdjustedProgress seeks the player and restarts it.
        disposeSeekTimer();
        // The position comes from the bar, so repeated presses build on the previewed position
        // rather than on the player.
        long currTime = getCurrentProgress();
        //拖拽速度逐步加快，最大6倍
        seekSpeedMultiplier = (float) (seekSpeedMultiplier + 0.15);
        seekSpeedMultiplier = seekSpeedMultiplier >= 6f ? 6f : seekSpeedMultiplier;
        if (forward) {
            currTime += seekStep * seekSpeedMultiplier;
        } else {
            currTime -= seekStep * seekSpeedMultiplier;
        }
        // Past the end, the preview is pulled back to 3 s before the max, matching the clamp in
        // seekToAdjustedProgress.
        currTime = (currTime > getMaxProgress()) ? (int) (getMaxProgress() - 3000) : currTime;
        currTime = currTime < 0 ? 0 : currTime;
        // Only the bar moves here; the player is sought in seekToAdjustedProgress.
        setCurrentProgress(currTime);
    }

    @Override
    public void onSeekKeyRepeat(boolean forward) {
        // A held key is handled like repeated presses, so holding it keeps speeding up.
        onSeekKeyDown(forward);
    }

    public void showVipCardPayIfNeeded(boolean showVipCardPay) {
        //试看结束时只弹出一次会员卡，点击屏幕时每次都弹出
        if (bestvVideoView != null && jumpConfig != null && (!showVipCardPay || vipDialogPending)) {
            vipDialogPending = false;
            showVipCardPay();
        }
    }

    @Override
    public void seekToPosition(long position) {
        // The inner player seeks first, then the base class handles the position.
        bestvVideoView.seekTo2(position);
        super.seekToPosition(position);
    }

    @Override
    public void onAuthFailed(String errorCode, String errorMsg) {
        hideLoadingView();
        String log = "onRequestBesTvPlayInfoError errorCode:" + errorCode + ",errorMsg:" + errorMsg;
        // Code "6100" gets a purchase toast and the once-only VIP dialog. Other codes show
        // errorMsg, or a fallback text when it is empty.
        if ("6100".equals(errorCode)) {
            ToastUtils.showToast("请购买会员后观看");
            //弹出会员卡支付
            showVipCardPayIfNeeded(true);
        } else {
            if (StringUtils2.isEmpty(errorMsg)) {
                ToastUtils.showToast("请求播放链接失败，请稍后再试...");
            } else {
                ToastUtils.showToast(errorMsg);
            }
        }
    }

    @Override
    public void onPlayViewClick(@Nullable View panelControl) {
        super.onPlayViewClick(panelControl);
        if (bestvVideoView == null) {
            return;
        }
        // During a trial a click only offers the VIP card and never toggles playback.
        if (isTryWatch()) {
            showVipCardPayIfNeeded(false);
            return;
        }
        //如果播放中点击暂停,否则点击播放
        if (!isNotPlaying() && canUpdateProgress()) {
            ULog.INSTANCE.appendLog(TAG + "  onCenterClick resetVideoStatus");
            // If a pendingRunnable callback is pending from a seek, it is run now and the bars hide.
            // Otherwise playback toggles.
            if (pendingRunnable != null) {
                removeCallbacks(pendingRunnable);
                post(pendingRunnable);
                topInfoTip.setVisibility(GONE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(GONE);
            } else {
                resetVideoStatus();
            }
        } else {
            // When not playing, nothing happens beyond building a log string.
            PlaybackState state = bestvVideoView.getPlayStateDesc();
            if (state != null) {
                String log = "playStateDesc:" + state;
            }
        }
    }

    /**
     * 切换播放/暂停状态，并更新UI
     */
    public void resetVideoStatus() {
        updateProgressVisibility();
        // When isReady is true, playback resumes and the ad hides; otherwise the player pauses and
        // the ad shows. The large bar gets 1 or 2 to match the play and pause values, but
        // playStateDesc.state is not changed here.
        if (bestvVideoView.isReady()) {
            ULog.INSTANCE.appendLog(TAG + "  resetVideoStatus besTVVideoView.play()");
            getProgressBarLargeMode().setPlayState(1);
            bestvVideoView.pause(false);
            pausePlayAdView.hide();
            PlayStats.playState = "2";
        } else {
            ULog.INSTANCE.appendLog(TAG + "  resetVideoStatus besTVVideoView.pause()");
            getProgressBarLargeMode().setPlayState(2);
            bestvVideoView.pause(true);
            pausePlayAdView.showAd();
            PlayStats.playState = "1";
        }
    }

    @Override
    public void onNextEpisode(@Nullable JumpConfig jumpConfig, boolean forceNext) {
        String log = "onRequestNextEpisode jumpConfig = " + jumpConfig;
        ULog.INSTANCE.appendLog(TAG + "  onRequestNextEpisode jumpConfig = " + jumpConfig);
        // A forced next first returns the view to small mode.
        if (forceNext) {
            switchToVideoMode(1);
        }
        pendingJumpConfig = jumpConfig;
        // The new item is queued and then played at once unless the host activity is paused.
        playPendingNext();
    }

    @Override
    public void onAuthSuccess(SdkAuthResp authResp) {
        // The stored start time becomes the offset, so resumes and post-login restarts begin at
        // the saved position. jumpConfig must already have been set by startPlay.
        long playStartTime = ((IQiyiJumpParam) jumpConfig.getParam()).getPlayStartTime();
        bestvVideoView.setDataSourceWithOffset(authResp.PlayURL, playStartTime);
    }

    public void startPlay(JumpConfig jumpConfig) {
        String log = "startPlay jumpConfig = " + jumpConfig;
        ULog.INSTANCE.appendLog(TAG + "  startPlayer videoName = " + videoName + "  jumpConfig = " + jumpConfig);
        // A null config is ignored and the current item is left as it was.
        if (jumpConfig == null) {
            return;
        }
        showLoadingView();
        this.jumpConfig = jumpConfig;
        IQiyiJumpParam qiyiJumpParam = ((IQiyiJumpParam) jumpConfig.getParam());
        presenter.authorize(
                getContext(),
                qiyiJumpParam.getBesTvVideoType(),
                qiyiJumpParam.getAlbumId(),
                Integer.parseInt(qiyiJumpParam.getPlayEpisode()),
                qiyiJumpParam.isVip());
        setVideoTitle(JumpConfigBuilder.appendEpisodeSuffix(videoName, qiyiJumpParam, 3));
        updateBatchList();
        StatsTracker.getInstance().trackEvent("BestvDB_click_bestv");
        // PlayStats is updated before authorization completes, with the play state already set to
        // "2".
        PlayStats.albumId = qiyiJumpParam.getAlbumId();
        PlayStats.videoType = qiyiJumpParam.getVideoType();
        PlayStats.videoName = videoName;
        PlayStats.episode = qiyiJumpParam.getPlayEpisode();
        PlayStats.playState = "2";
    }

    /**
     * 全屏模式下播放前两分钟内按设置展示播放地址，否则隐藏
     */
    public final void updateTrialAdVisibility(long currentTime) {
        // The URL strip shows only in mode 2, within the first 120000 ms and with the preference
        // on. Outside that window it is always hidden, and with the preference off it is never
        // shown.
        if (playStateDesc.mode == 2 && currentTime <= 2 * 60 * 1000) {
            if (showPlayUrl) {
                ViewUtils.showView(videoUrlView);
            }
        } else {
            ViewUtils.hideView(videoUrlView);
        }
    }

    @SuppressLint("CheckResult")
    public final void initEmptyHook() {
    }

}
