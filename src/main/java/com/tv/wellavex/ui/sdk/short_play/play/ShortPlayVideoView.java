/*
 * Plays one short-drama episode at a time inside a PlayerView, switching between an embedded small
 * mode and a full-screen large mode with a different progress bar for each. startPlay asks the
 * presenter for a play URL. The presenter's reply comes back through the VodDetailView callbacks,
 * which load the decoded URL into the player, and the player's callbacks then start playback and a
 * one-second progress timer. playStateDesc.index is the shared play state that gates key handling,
 * cover visibility and progress display. Bus subscriptions react to next-episode, aspect-ratio,
 * speed and login events, and they are dropped on detach and rebuilt on reattach.
 */
package com.tv.wellavex.ui.sdk.short_play.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dalsaria.player.MediaType;
import com.dalsaria.player.view.PlayerView;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.response.video.detail.PlayUrlResponse;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoLayoutEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoSpeedEvent;
import com.tv.wellavex.ui.sdk.bestv.event.BestSwitchVideoSpeedFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayNextEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchBitStreamEvent;
import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView;
import com.tv.wellavex.ui.thirdplay.view.VideoPlayProgressBar;
import com.tv.wellavex.ui.thirdplay.view.VideoRoundDrawableProgressBar;
import com.tv.wellavex.ui.video.short_play.ShortPlayDetailActivity;
import com.tv.wellavex.utils.uLog.ULog;

import app.event.RxEventBus;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.zip.collection.CollectionUtils;
import app.crypto.PlayStats;
import app.detail.jump.JumpConfigBuilder;
import app.vod.config.VodConfigManager;
import app.vod.detail.VodConfig;
import app.vod.detail.VodDetailPresenterImpl;
import app.vod.detail.VodDetailView;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.VipUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.media.log.PlayerLogger;
import player.core.PlayerEventCallback;
import app.reparent.ViewReparenter;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the presenter's VodDetailView. initView attaches it to the presenter, and the
 * presenter's results arrive through the onRequest callbacks near the end.
 */
public class ShortPlayVideoView extends BaseThirdVideoView implements VodDetailView {
    public final String TAG = ShortPlayVideoView.class.getSimpleName();

    public PlayerView playerView;
    /**
     * index is the play state read across this class: 1 once playback starts or resumes, 2 after
     * pausePlayback, 3 on completion. isIdle accepts only 1 and 2, and isProgressEmpty treats 0, 3
     * and 4 as having nothing to show. position holds the screen-mode type compared in switchMode.
     */
    public VodConfig playStateDesc;//当前播放参数
    public JumpConfig jumpConfig;//当前播放实体

    @Inject
    public VodDetailPresenterImpl presenter;
    /**
     * When positive, updateProgress seeks 5 s before this position and pauses once playback
     * reaches it. showUserTip and the login handler reset it to 0, which turns that off.
     */
    public int pendingSeekPosition;
    public boolean hasNextEpisode;
    public KSImageView coverView;
    public String videoName;
    public Disposable progressDisposable;
    /**
     * Flips on every requestSingleBuy call that gets past its first check, so a call made while it
     * is true only clears it.
     */
    public boolean launchingSingleBuy = false;
    /**
     * The episode waiting to start in resumePendingJump. The login handler and
     * onRequestNextEpisode set it, and starting it or releasePlayer clears it.
     */
    public JumpConfig pendingJumpConfig;
    public KSImageView pauseIconView;

    public Flowable<IQiyiPlayNextEvent> nextSubscription; //监听切换下一集
    public Flowable<BestSwitchVideoLayoutEvent> layoutSubscription; // 切换画面比例
    public Flowable<BestSwitchVideoSpeedEvent> speedSubscription; // 切换播放速度
    public Flowable<IQiyiPlaySwitchBitStreamEvent> bitStreamSubscription;
    public Flowable<LoginEvent> loginSubscription;
    /**
     * Never null once set through setBatchPlayInfoList. It is handed to the presenter to find the
     * next episode and to match the current one.
     */
    public List<PlayInfo> batchPlayInfoList = new ArrayList<>();
    /**
     * Holds every bus subscription made in observeBus, so a single clear() drops them all.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();
    /**
     * Set on detach only if subscriptions were live, so onAttachedToWindow knows to rebuild them.
     */
    private boolean busNeedsResubscribe;

    public long maxDuration; //最大时长
    /**
     * Grows by 0.1 per seek key press, is capped at 2, and is reset to 1 when the seek is
     * committed.
     */
    public float speedFactor = 1;//当前快退/快进系数
    public long stepMillis;//每次移动的时长

    /**
     * parentView, parentIndex and savedLayoutParams are captured by switchMode(2) and used to put
     * the view back when leaving that mode.
     */
    public ViewParent parentView;
    public int parentIndex;
    public ViewReparenter.LayoutParamsSnapshot savedLayoutParams;

    public ShortPlayVideoView(Context context) {
        super(context);
    }

    public ShortPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortPlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // The order matters. Injection must come before attachView because presenter is an
        // injected field, inflation must come before the findViewById calls, and the tip and bars
        // must exist before anything updates them.
        super.initView();
        //注解
        getViewerComponent().inject(this);
        presenter.attachView(this);

        //ui
        FrameLayout.inflate(getContext(), R.layout.short_play_video_view_layout, this);
        setBackgroundColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.black));
        playerView = findViewById(R.id.player_view);
        coverView = findViewById(R.id.video_cover_iv);
        pauseIconView = findViewById(R.id.pause_icon_iv);

        ScreenScaler.setScaledMargins(coverView, -8, -8, -8, -8);

        createTopInfoTip();
        createLargeProgressBar();
        createSmallProgressBar();
        createLoadingView();

        // Loads the shared config after the views exist. The player callbacks and bus
        // subscriptions are installed only when initPlayer is called, not here.
        initPlayState();
    }

    public final void initPlayState() {
        playStateDesc = VodConfigManager.getInstance().getConfig();
        // Starting at 1 makes switchMode(1) a no-op until the view has gone to mode 2.
        playStateDesc.position = 1;
        // Base seek step; onSeekKeyDown() multiplies it by speedFactor, so the first press moves 1000
        // * 1.1 = 1100 ms.
        stepMillis = 1000;
        setupHooks();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is not restarted by onAttachedToWindow. It starts again only on seek
        // completion, on prepare, or in seekToAdjustedProgress.
        cancelProgressTimer();
        // A view that never subscribed (initPlayer not called) stays unsubscribed after it is
        // reattached.
        if (busDisposables.size() > 0) {
            busNeedsResubscribe = true;
        }
        busDisposables.clear();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (busNeedsResubscribe) {
            busNeedsResubscribe = false;
            observeBus();
        }
    }

    public final boolean isPlayable() {
        return true;
    }

    @SuppressLint("CheckResult")
    public final void setupHooks() {
    }

    @SuppressLint("CheckResult")
    public void initPlayer(){
        playerView.setLogger(new PlayerLogger());//播放打印log
        // Releasing is done explicitly in releasePlayer.
        playerView.setAutoRelease(false);
        playerView.setPlayerEventCallback(new PlayerEventCallback() {
            @Override
            public void onBufferStart() { //buffer开始
                ULog.INSTANCE.appendLog(TAG + "  onBufferStart");
                showLoadingView();
            }

            @Override
            public void onBufferEnd() { //buffer结束
                ULog.INSTANCE.appendLog(TAG + "  onBufferEnd");
                hideLoadingView();
            }

            @Override
            public void onSeekComplete() {  //seek 完成
                ULog.INSTANCE.appendLog(TAG + "  onSeekComplete");
                // Restarts the timer that onSeekKeyDown cancelled while scrubbing.
                startProgressTimer();
            }

            @Override
            public void onCompletion() { //播放完成
                ULog.INSTANCE.appendLog(TAG + "  onCompletion");
                // Shows the cover again (setVideoLoaded(false) means cover visible). Setting index
                // 3 then makes isIdle true and isProgressEmpty true before the next episode is
                // requested with the cached list and the current jumpConfig.
                setVideoLoaded(false);
                hideLoadingView();
                updateProgressVisibility();
                playStateDesc.index = 3;
                //播放完成自动播放下一集
                presenter.requestNextEpisode(batchPlayInfoList, jumpConfig, false);
            }

            @Override
            public void onError(int i, int i1) { //播放错误
                String errorMessage = "onError code = " + i + "  extra = " + i1;
                ULog.INSTANCE.appendAndFlush(TAG + errorMessage);
                ToastUtils.showToast("播放错误，请退出重试");
                // Stops progress ticks and brings back the cover, but leaves index unchanged.
                cancelProgressTimer();
                setVideoLoaded(false);
                hideLoadingView();
            }

            @Override
            public void onMediaTypeDetected(MediaType mediaType) {// 准备完成，开始播放
                long videoDurationMs = playerView.getDuration();
                int videoWidth = playerView.getVideoWidth();
                int videoHeight = playerView.getVideoHeight();
                String url = playerView.getUrl();

                String msg = "onPrepared videoDuration = " + videoDurationMs + "  videoWidth = " + videoWidth + "  videoHeight = " + videoHeight;
                String msg2 = "视频播放地址 = " + url;
                ULog.INSTANCE.appendLog(  TAG + "  " + msg);
                // Playback starts here, so the player must have been given a source by
                // onRequestPlayUrlAndAuth first.
                playerView.start();//开始播放
                playStateDesc.index = 1;//播放状态正常
                hideLoadingView();
                setCoverVisible(false);
                playerView.setRate(playStateDesc.getSpeed());//播放速度正常
                startProgressTimer();
                if (topInfoTip != null) {
                    // The title is null when the play-URL reply had no current definition, and
                    // then the adaptive label is shown.
                    topInfoTip.setSubName(playStateDesc.getTitle() == null ? "自适应" : PlayUtils.getDefinitionName(playStateDesc.getTitle()));
                }
                // Reads the rate back from the player so the config stores the speed actually
                // applied.
                playStateDesc.setSpeed(playerView.getRate());
                showUserTip();
            }
        });


        observeBus();
    }

    private void observeBus() {
        // Clearing first means repeated calls, from initPlayer and after reattach, never leave two
        // subscribers per event.
        busDisposables.clear();
        nextSubscription=RxEventBus.getDefault().observe(IQiyiPlayNextEvent.class);
        busDisposables.add(nextSubscription.subscribeOn(RxTransformers.subscribeScheduler())
                .observeOn(RxTransformers.observeScheduler())
                .subscribe(iQiyiPlayNextEvent -> {
                    // A next-episode bus event takes the same path as natural completion, without
                    // entering full screen.
                    presenter.requestNextEpisode(batchPlayInfoList,jumpConfig,false);
                }));

        bitStreamSubscription=RxEventBus.getDefault().observe(IQiyiPlaySwitchBitStreamEvent.class);
        busDisposables.add(bitStreamSubscription
                .subscribeOn(RxTransformers.subscribeScheduler())
                .observeOn(RxTransformers.observeScheduler())
                .doOnNext(iQiyiPlaySwitchBitStreamEvent -> {

                })
                .subscribe());


        // 监听切屏比例切换
        layoutSubscription = RxEventBus.getDefault().observe(BestSwitchVideoLayoutEvent.class);
        busDisposables.add(layoutSubscription
                .subscribeOn(RxTransformers.subscribeScheduler())
                .observeOn(RxTransformers.observeScheduler())
                .doOnNext(bestSwitchVideoLayoutEvent -> {
                    if (playerView == null) {
                        return;
                    }
                    // The ratio id is stored in the config first, and the player takes it from
                    // there, so the chosen mode persists across episodes that share the config.
                    playStateDesc.setMode(bestSwitchVideoLayoutEvent.getRationId());
                    playerView.setScaleType(playStateDesc.getMode());
                })
                .subscribe());

        // 监听播放速度切换  speed
        speedSubscription = RxEventBus.getDefault().observe(BestSwitchVideoSpeedEvent.class);
        busDisposables.add(speedSubscription
                .subscribeOn(RxTransformers.subscribeScheduler())
                .observeOn(RxTransformers.observeScheduler())
                .doOnNext(bestSwitchVideoSpeedEvent -> {
                    if (playerView != null) {
                        playStateDesc.setSpeed(bestSwitchVideoSpeedEvent.getSpeed());
                        playerView.setRate(playStateDesc.getSpeed());
                        // The finish event is posted only when a player exists, so listeners
                        // receive it only for a speed that was applied.
                        RxEventBus.getDefault().post(new BestSwitchVideoSpeedFinishEvent(true, bestSwitchVideoSpeedEvent.getSpeed()));
                    }
                })
                .subscribe());

        loginSubscription = RxEventBus.getDefault().observe(LoginEvent.class);
        busDisposables.add(loginSubscription
                .subscribeOn(RxTransformers.subscribeScheduler())
                .observeOn(RxTransformers.observeScheduler())
                .doOnNext(loginEvent -> {
                    if (playerView != null) {
                        // Snapshots the current episode for a restart through resumePendingJump.
                        pendingJumpConfig = jumpConfig;
                        // For a VIP jump param, the current position is written as the param's
                        // play start time and any pending seek is dropped.
                        if (pendingJumpConfig != null
                                && pendingJumpConfig.getParam() != null
                                && pendingJumpConfig.getParam() instanceof IQiyiJumpParam
                                && ((IQiyiJumpParam) pendingJumpConfig.getParam()).isVip()) {
                            ((IQiyiJumpParam) pendingJumpConfig.getParam()).setPlayStartTime(playerView.getCurrentPosition());
                            pendingSeekPosition = 0;
                        }
                    }
                })
                .subscribe());
    }

    public final void updateDuration() {
        if (playerView == null) {
            return;
        }
        // Also published to PlayStats as a string of milliseconds.
        maxDuration = playerView.getDuration();
        // Only the bar for the current mode gets the new maximum; onScreenModeChanged() calls this again
        // after a mode switch so the other bar is updated.
        PlayStats.duration = String.valueOf(maxDuration);
        if (largeMode) {
            if (largeProgressBar != null) {
                largeProgressBar.setMax(maxDuration);
            }
        } else {
            if (smallProgressBar != null) {
                smallProgressBar.setMax(maxDuration);
            }
        }
    }

    /**
     * 更新进度条相关
     */
    public final void updateProgressVisibility() {
        // Large mode shows the info tip and large bar, which hide again 3 s later
        // (onDelayedPlayFailed). Small mode shows only the small bar. Any empty state hides all
        // three.
        if (largeMode) {
            if (isProgressEmpty()) {
                topInfoTip.setVisibility(GONE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(GONE);
            } else {
                topInfoTip.setVisibility(VISIBLE);
                largeProgressBar.setVisibility(VISIBLE);
                smallProgressBar.setVisibility(GONE);
                // Asked only when the large bar becomes visible. The reply sets hasNextEpisode,
                // which drives the 5 s "next episode" toast in updateProgress.
                presenter.requestHasNextEpisode();
            }
        } else {
            if (isProgressEmpty()) {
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

    public void switchMode(int type) {
        String errorMessage = "switchToVideoMode type = " + type;
        // Requesting the current mode does nothing, so the saved parent is not overwritten by a
        // second switchMode(2).
        if (type == playStateDesc.position) {
            return;
        }
        // Type 2 detaches the view from its parent and re-adds it at the root, filling it with
        // zero margins. The original parent, index and layout params are kept first so they can be
        // restored later.
        if (type == 2) {
            parentView = this.getParent();
            ViewGroup vg = (ViewGroup) parentView;
            parentIndex = vg.indexOfChild(this);
            savedLayoutParams = ViewReparenter.snapshotLayoutParams(this);
            ViewReparenter.LayoutParamsSnapshot lp = new ViewReparenter.LayoutParamsSnapshot();
            lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            ViewReparenter.applyLayoutParams(this, lp);
            ViewReparenter.reparentToRoot(this);
        } else {
            // Restore original position and layout.
            ViewReparenter.reparent(this, parentView, parentIndex, savedLayoutParams);
        }
        // position is updated only after the reparent, so a failed cast or reparent leaves the old
        // mode recorded.
        playStateDesc.position = type;
        setLargeModeEnd(type, false, null);
    }

    @Override
    public boolean onBackKeyEvent() {
        return super.onBackKeyEvent();
    }

    @Override
    public boolean onUpKeyEvent() {
        if (playerView == null) {
            return false;
        }
        // With a ShortPlayDetailActivity host, Up opens the definition dialog and hides the
        // large-mode overlay. Otherwise it falls back to the base handling.
        if (getHostActivity() != null && getHostActivity() instanceof ShortPlayDetailActivity) {
            ((ShortPlayDetailActivity) getHostActivity()).showDefinitionDialog();
            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);
            return true;
        }
        return super.onUpKeyEvent();
    }

    @Override
    public boolean onDownKeyEvent() {
        if (playerView == null) {
            return false;
        }
        // Down does the same with the recommendation dialog.
        if (getHostActivity() != null && getHostActivity() instanceof ShortPlayDetailActivity) {
            ((ShortPlayDetailActivity) getHostActivity()).showRecommendDialog();
            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);
            return true;
        }
        return super.onDownKeyEvent();
    }

    @Override
    public void seekToAdjustedProgress() {
        // Resetting here makes the next scrub start again at 1.1 × stepMillis.
        speedFactor = 1;
        if (isIdle() || !isPlayable()) {
            return;
        }
        String errorMessage = "seekToAdjustedProgress seekTo:" + getCurrentProgress() + ",duration:" + playerView.getDuration();
        // The target is the value the user scrubbed to on the visible bar, not the player
        // position. For example, with progress and duration both at 60000 the seek goes to 50000,
        // 10 s before the end.
        long seekPosition = getCurrentProgress();
        if (seekPosition >= playerView.getDuration()) {
            seekPosition = playerView.getDuration() - 10 * 1000L;
        }
        if (seekPosition < 0) {
            seekPosition = 0;
        }
        playerView.seekTo2(seekPosition);
        setPauseIvVisible(false);
        startProgressTimer();
        // Clearing it keeps onPlayViewClick from re-running a runnable that belonged to this seek.
        pendingRunnable = null;
    }

    @Override
    public void seekToPosition(long positionInMillis) {
        // The player seeks first, and then the base class handles its own side of the jump.
        playerView.seekTo2(positionInMillis);
        super.seekToPosition(positionInMillis);
    }

    @Override
    public void onScreenModeChanged(boolean restartIfPlaying) {
        super.onScreenModeChanged(restartIfPlaying);
        // Visibility is refreshed before the duration, so the bar for the new mode gets its
        // maximum in updateDuration.
        updateProgressVisibility();
        updateDuration();
    }

    @Override
    public void onSeekKeyDown(final boolean forward) {
        if (isIdle() || !isPlayable()) {
            return;
        }

        // Brings up the large overlay so the bar being moved is visible.
        updateProgressVisibility();


        // The timer is stopped while scrubbing so its ticks do not overwrite the position the user
        // is choosing; it restarts on seek completion or in seekToAdjustedProgress().
        cancelProgressTimer();
        long currentProgress = getCurrentProgress();

        // Example: presses 1 to 10 move 1100, 1200 … 2000 ms. From then on each press moves 2000
        // ms, because the factor stays capped at 2.
        speedFactor += 0.1;
        if (speedFactor >= 2) {
            speedFactor = 2;
        }
        if (forward) {
            currentProgress += stepMillis * speedFactor;
        } else {
            currentProgress -= stepMillis * speedFactor;
        }

        // Overshooting the end lands 10 s before it. With max 60000 and current 59000, a forward
        // step of 1100 gives 60100, which becomes 50000.
        if (currentProgress > getMaxProgress()) {
            currentProgress = (int) (getMaxProgress() - 10 * 1000);
        }

        // A backward step past the start clamps to 0. The committed seek happens later in
        // seekToAdjustedProgress.
        currentProgress = currentProgress < 0 ? 0 : currentProgress;

        setCurrentProgress(currentProgress);
    }

    @Override
    public void onSeekKeyRepeat(boolean forward) {
        onSeekKeyDown(forward);
    }

    /**
     * Reads whichever bar belongs to the current mode. The progress timer keeps these values in
     * step with the player.
     */
    private long getCurrentProgress() {
        if (largeMode) {
            return largeProgressBar.getCurrent();
        }
        return smallProgressBar.getCurrent();
    }

    private long getMaxProgress() {
        if (largeMode) {
            return largeProgressBar.getMax();
        }
        return smallProgressBar.getMax();
    }

    private void setCurrentProgress(long currentProgress) {
        String errorMessage = "setCurrentProgress currentProgress:" + currentProgress + ",totalProgress:" + getMaxProgress();
        if (largeMode) {
            getProgressBarLargeMode().setCurrent(currentProgress);
        } else {
            getProgressBarSmallMode().setCurrent(currentProgress);
        }
    }

    /**
     * Entry point for playing an episode. It records the episode, requests its URL and fills
     * PlayStats, and the actual playback starts later in onMediaTypeDetected.
     */
    public void startPlay(JumpConfig jumpConfig) {
        String errorMessage = "startPlay jumpConfig = " + jumpConfig;
        ULog.INSTANCE.appendLog(TAG + "  startPlayer videoName = " + videoName + "  jumpConfig = " + jumpConfig);
        showNoticeTip(false, "");
        // A null config returns after clearing the notice tip, before the loading view is shown.
        if (jumpConfig == null) {
            return;
        }
        showLoadingView();//显示缓冲菜单
        this.jumpConfig = jumpConfig;
        // The config's param must be the jump param type cast here, because its video and tv ids
        // feed the URL request.
        IQiyiJumpParam param = (IQiyiJumpParam) jumpConfig.getParam();
        presenter.requestPlayUrl(param.getVideoId(),param.getTvId());
        setVideoTitle(JumpConfigBuilder.appendEpisodeSuffix(videoName, (IQiyiJumpParam) jumpConfig.getParam(), 3));
        // The list is synced only after jumpConfig is assigned, since syncBatchPlayList skips a
        // null jumpConfig.
        syncBatchPlayList();
        StatsTracker.getInstance().trackEvent( "BestvDB_click_short_play");
        PlayStats.albumId = param.getAlbumId();
        PlayStats.videoType = param.getVideoType();
        PlayStats.videoName = videoName;
        PlayStats.episode = ((IQiyiJumpParam) jumpConfig.getParam()).getPlayEpisode();
        // "2" marks playing. pausePlayback and releasePlayer set "1".
        PlayStats.playState = "2";
    }

    /**
     * 设置隐藏封面
     *
     * @param visible true显示 false隐藏
     */
    public void setCoverVisible(boolean visible) {
        if (coverView == null) {
            return;
        }
        if (visible) {
            coverView.setVisibility(VISIBLE);
        } else {
            // The shared config is read fresh here rather than through playStateDesc. Hiding is
            // refused while its index is 0 or 3, so the cover stays up before start and after
            // completion.
            VodConfig playState = VodConfigManager.getInstance().getConfig();
            if (playState != null && (playState.index == 0 || playState.index == 3)) {
                return;
            }
            coverView.setVisibility(GONE);
        }
    }

    /**
     * 设置是否显示暂停图标
     *
     * @param visible true显示 false隐藏
     */
    public void setPauseIvVisible(boolean visible) {
        if (pauseIconView == null) {
            return;
        }
        // The pause icon is only ever shown in large mode. Any other combination hides it.
        if (visible && largeMode) {
            pauseIconView.setVisibility(VISIBLE);
        } else {
            pauseIconView.setVisibility(GONE);
        }
    }

    /**
     * 设置视频名称
     *
     * @param videoName 视频名称
     */
    @Override
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoTitle(String title) {
        topInfoTip.setName(title);
    }

    public void setBatchPlayInfoList(List<PlayInfo> batchPlayInfoList) {
        // A null list becomes empty, so later isEmpty checks and presenter calls never see null.
        this.batchPlayInfoList = batchPlayInfoList == null ? new ArrayList<>() : batchPlayInfoList;
        syncBatchPlayList();
    }


    /**
     * 将本地播放列表同步给presenter
     */
    public final void syncBatchPlayList() {
        // Needs a player, a non-empty list and a current episode. startPlay and
        // setBatchPlayInfoList both call this, so whichever arrives second triggers the match.
        if (playerView == null || CollectionUtils.isEmpty(batchPlayInfoList) || jumpConfig==null) {
            return;
        }
        presenter.hasMatchingEpisode(batchPlayInfoList, (IQiyiJumpParam) jumpConfig.getParam());
    }


    public void resetVideoStatus() {
        // A ready player takes the resume path and the large bar shows state 1. Otherwise the
        // pause path runs and the bar shows state 2.
        updateProgressVisibility();
        if (playerView.isReady()) {
            ULog.INSTANCE.appendLog(TAG + "  " + "resetVideoStatus" + " " + "shortPlayVideoView.play()");
            getProgressBarLargeMode().setPlayState(1);
            resumeVideoWithStatus();
        } else {
            ULog.INSTANCE.appendLog(TAG + "  " + "resetVideoStatus" + " " + "shortPlayVideoView.pause()");
            getProgressBarLargeMode().setPlayState(2);
            pausePlayback();
        }
    }

    public boolean resumePendingJump() {
        // While the host activity reports paused, the pending episode is kept, so a later call can
        // still start it.
        if (getContext() instanceof ShortPlayDetailActivity && ((ShortPlayDetailActivity) getContext()).getIsPaused()) {
            return false;
        }
        if (pendingJumpConfig != null) {
            // pendingJumpConfig is cleared only after startPlay has read it.
            playStateDesc.index = 1;
            startPlay(pendingJumpConfig);
            pendingJumpConfig = null;
            return true;
        } else {
            return false;
        }
    }


    /**
     * 将视频的播放状态恢复到播放暂停之前的状态
     * 开始，暂停---恢复暂停状态
     * 开始，播放---恢复播放状态
     * 重新进入要播放，直接播放
     */
    public void resumeVideoWithStatus() {
        if (playerView != null) {
            // A ready player is resumed in place with pause(false). Otherwise, if it is not
            // playing, the whole episode is requested again through startPlay.
            if (playerView.isReady()) {
                ULog.INSTANCE.appendLog(TAG + "  " + "resumeVideoWithStatus" + " " + "besTVVideoView.play()");
                playStateDesc.index = 1;
                setPauseIvVisible(false);
                playerView.pause(false);
                PlayStats.playState = "2";
                setVideoLoaded(true);
            } else if (!playerView.isPlaying()) {
                // After releasePlayer, jumpConfig is null, so nothing restarts.
                if (jumpConfig == null) {
                    return;
                }
                ULog.INSTANCE.appendLog(TAG + "  " + "resumeVideoWithStatus" + " " + "startPlayer(jumpConfig)" + " jumpConfig = " + jumpConfig);
                playStateDesc.index = 1;
                startPlay(jumpConfig);
            }
        }
    }


    public void setVideoLoaded(boolean isVideoLoaded) {
        // Loaded means cover hidden. setCoverVisible may still keep it up depending on the config
        // index.
        setCoverVisible(!isVideoLoaded);
    }

    public void pausePlayback() {
        // Only a playing player is paused, so repeated calls do not change index or stats again.
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause(true);
            playStateDesc.index = 2;
            setPauseIvVisible(true);
            PlayStats.playState = "1";
        }
    }

    public void tryLaunchSingleBuy() {
        if (playerView != null && jumpConfig != null) {
            requestSingleBuy();
        }
    }


    public void requestSingleBuy() {
        // The second call in a row clears the flag instead of launching, so launches alternate
        // with no-ops.
        if (launchingSingleBuy) {
            launchingSingleBuy = false;
            return;
        }

        // Purchase can only be launched from a ShortPlayDetailActivity host.
        if (getHostActivity() == null || !(getHostActivity() instanceof ShortPlayDetailActivity)) {
            return;
        }

        launchingSingleBuy = true;
        ((ShortPlayDetailActivity) getHostActivity()).launchSingleBuy();
    }

    /////////////////////////////////////状态值获取//////////////////////////////////////////////////
    public VideoPlayProgressBar getProgressBarLargeMode() {
        return largeProgressBar;
    }

    public VideoRoundDrawableProgressBar getProgressBarSmallMode() {
        return smallProgressBar;
    }

    public VodConfig getPlayStateDesc() {
        return playStateDesc;
    }

    public PlayerView getShortPlayPlayer() {
        return playerView;
    }

    /**
     * Builds a finish event for the current episode, or null when there is no player or when
     * either bar value is 0 or less.
     */
    public IQiyiPlayFinishEvent getWatchRecord() {
        if (playerView == null) {
            return null;
        }
        if (getCurrentProgress() <= 0 || getMaxProgress() <= 0) {
            return null;
        }
        IQiyiPlayFinishEvent iqiyiPlayFinishEvent = new IQiyiPlayFinishEvent();
        iqiyiPlayFinishEvent.setJumpConfig(jumpConfig);
        // Writes the bar position and length into the jump param itself, so the event and the
        // current jumpConfig share the updated values.
        if (jumpConfig != null) {
            ((IQiyiJumpParam) jumpConfig.getParam()).setPlayStartTime(getCurrentProgress());
            ((IQiyiJumpParam) jumpConfig.getParam()).setPlayTotalTime(getMaxProgress());
        }
        return iqiyiPlayFinishEvent;
    }

    /**
     * 释放PlayerView
     */
    public void releasePlayer() {
        // Ticks stop before the release so updateProgress does not query a released player.
        cancelProgressTimer();
        playerView.pause(true);
        playerView.release();

        // Clearing both configs keeps resumeVideoWithStatus and resumePendingJump from restarting
        // playback afterwards.
        jumpConfig = null;
        pendingJumpConfig = null;
        PlayStats.playState = "1";
    }



    /////////////////////////////////////内部实现///////////////////////////////////////////////////

    public final boolean isIdle() {
        // Idle unless index is exactly 1 or 2, and also idle when the player or config is missing.
        return playerView == null
                ||playStateDesc==null
                || (playStateDesc.index != 1
                && playStateDesc.index != 2);
    }


    /**
     * 启动进度线程
     */
    public final void startProgressTimer() {
        // released comes from the base class. Once it is set the timer never starts, and the
        // filter below drops ticks that come after it.
        if (released) {
            return;
        }
        // Refreshing the maximum first means the first tick is drawn against the right bar length.
        updateDuration();
        // Cancelling the previous subscription keeps at most one timer running.
        cancelProgressTimer();
        // The first tick comes 1 s after subscribing and then once each second.
        Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .filter((Predicate<Long>) it -> !released)
                .compose(RxTransformers.networkObserveTransformer())//指定进度更新线程
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        // The handle is kept here so cancelProgressTimer can stop this exact
                        // subscription.
                        progressDisposable = disposable;
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        String errorMessage = "onNextCompatCurrentTime:" + aLong;
                        updateProgress();
                    }
                });
    }

    public final void updateProgress() {
        if (!isPlayable() || playerView == null) {
            return;
        }
        //获取播放进度
        long currentPosition = playerView.getCurrentPosition();
        long duration = playerView.getDuration();
        // The position is clamped into 0..duration before use.
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        if (currentPosition > duration) {
            currentPosition = duration;
        }

        //下一集预告
        if (hasNextEpisode && duration > 5000 && currentPosition > duration - 5000) {
            hasNextEpisode = false;
            ToastUtils.showToast("即将播放下一集");
        }

        // Jumps back 5 s before the pending position and pauses. With pendingSeekPosition 60000
        // and position 60400, the seek goes to 55000.
        if (hasPendingSeek() && currentPosition >= pendingSeekPosition) {
            setCurrentProgress(pendingSeekPosition - 5000);
            playerView.seekTo2(pendingSeekPosition - 5000);
            pausePlayback();
        }

        //显示当前播放进度
        setCurrentProgress(currentPosition);
    }

    public final boolean isProgressEmpty() {
        // Empty means the current mode's bar has no length, or the state is 0, 3 or 4. The large
        // and small bars are assumed to exist.
        int desc = getPlayStateDesc().index;
        return (largeMode && largeProgressBar.getMax() <= 0) || (!largeMode && smallProgressBar.getMax() <= 0) || desc==4 || desc == 3 || desc==0;
    }

    public final void cancelProgressTimer() {
        if (progressDisposable != null) {
            // The field is not cleared, so later calls dispose an already disposed handle, which
            // RxJava ignores.
            progressDisposable.dispose();
        }
    }

    public final void showUserTip() {
        String msg = "userTip jumpConfig =  " + jumpConfig + "  UserUtils.isBestvVip() = " + VipUtils.isVip3();
        // Called on every prepare, so any pending seek is cleared when a new media starts.
        pendingSeekPosition = 0;
    }


    @Override
    public void onRequestHasNextEpisode(boolean hasNextEpisode) {
        String errorMessage = "onRequestHasNextEpisode hasNextEpisode = " + hasNextEpisode;
        ULog.INSTANCE.appendLog(TAG + "  " + "onRequestHasNextEpisode" + " " + "hasNextEpisode = " + hasNextEpisode);
        // Consumed by updateProgress, which clears it again after the toast.
        this.hasNextEpisode = hasNextEpisode;
    }

    @Override
    public void onRequestNextEpisode(@Nullable JumpConfig jumpConfig, boolean shouldEnterFullScreen) {
        String errorMessage = "onRequestNextEpisode jumpConfig = " + jumpConfig;
        ULog.INSTANCE.appendLog(TAG + "  " + "onRequestNextEpisode" + " " + "jumpConfig = " + jumpConfig);
        // Mode 1 leaves the view where it is and restores its layout if it had been switched to
        // mode 2.
        if (shouldEnterFullScreen) {
            switchMode(1);
        }
        // Goes through resumePendingJump, so a paused host defers the episode instead of starting
        // it.
        pendingJumpConfig = jumpConfig;
        resumePendingJump();
    }

    @Override
    public void onRequestPlayUrlAndAuth(PlayUrlResponse.PlayUrlData entity) {
        //设置当前支持清晰度列表
        if (!CollectionUtils.isEmpty(entity.getSupportDefinitions())){
            VodConfigManager.getInstance().getConfig().setItems(entity.getSupportDefinitions());
        }
        VodConfigManager.getInstance().getConfig().setTitle(entity.getCurDefinition());

        if (!TextUtils.isEmpty(entity.getUrl())) {
            String errorMessage = "onRequestPlayAuthAndUrl origin url:" + entity.getUrl();
            // The URL arrives Base64-encoded and is decoded with the platform default charset
            // before going to the player, which later reports through onMediaTypeDetected.
            String newUrl = new String(Base64.decode(entity.getUrl(), Base64.DEFAULT));
            String ereeo = "onRequestPlayAuthAndUrl url:" + newUrl;
            playerView.setDataSource(newUrl);
        } else {
            // With no URL, loading ends, the timer stops and the cover returns, with a toast in
            // place of playback.
            hideLoadingView();
            cancelProgressTimer();
            setVideoLoaded(false);
            ToastUtils.showToast("暂无播放链接，请稍后再试");
        }
    }

    @Override
    public void onRequestShortPlayInfoError(int code, String msg) {
        String errorMessage = "onRequestShortPlayInfoError code:" + code;
        hideLoadingView();
        cancelProgressTimer();
        setVideoLoaded(false);
        if (playerView != null) {
            // Stopping the player ensures no earlier episode keeps playing behind the notice.
            playerView.stop();
        }
        // Code 3004 takes the purchase path and shows the buy notice. Any other code only gets a
        // toast that includes it.
        if (code == 3004) {
            tryLaunchSingleBuy();
            showNoticeTip(true, "购买全片可观看精彩内容");
        } else {
            ToastUtils.showToast("播放失败，请稍后重试(code:"+code+")");
        }

    }

    public final boolean hasPendingSeek() {
        // Only a positive position counts. The 0 written by showUserTip and the login handler
        // means none.
        return pendingSeekPosition > 0;
    }

    @Override
    public void onDelayedPlayFailed() {
        // Hides the large-mode overlay. updateProgressVisibility relies on this to make it
        // disappear after showing.
        topInfoTip.setVisibility(GONE);
        largeProgressBar.setVisibility(GONE);
    }

    @Override
    public void onPlayViewClick(@Nullable View view) {
        super.onPlayViewClick(view);
        if (playerView == null) {
            return;
        }
        // An idle view ignores clicks apart from the base-class handling.
        if (!isIdle() && isPlayable()) {
            ULog.INSTANCE.appendLog(TAG + "  onPlayViewClick resetVideoStatus");
            // A queued runnable from the base class is pulled from the queue and posted to run
            // next, with the overlay hidden, instead of toggling playback.
            Runnable pending = pendingRunnable;
            if (pending != null) {
                removeCallbacks(pending);
                post(pendingRunnable);
                topInfoTip.setVisibility(GONE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(GONE);
                return;
            }
            // With nothing queued, the click toggles between resume and pause through
            // resetVideoStatus.
            resetVideoStatus();
            return;
        }
        VodConfig playState = VodConfigManager.getInstance().getConfig();
        if (playState != null) {
            String msg = "playStateDesc:" + playState;
        }
    }

    public void setCoverUrl(){

    }
}
