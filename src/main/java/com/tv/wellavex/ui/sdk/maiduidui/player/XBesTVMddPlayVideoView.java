/*
 * Plays episodes through an embedded SDK player view inside a third-party video frame, and drives
 * a custom progress bar, remote-key seeking, switching between small and full window, VIP trial
 * limits and the hand-off to the next episode. startPlay builds a new player view for each
 * JumpConfig and binds this class as its listener set. onPrepared then starts it and launches a
 * one-second timer whose checkProgress ticks copy the player position into whichever bar matches
 * largeMode. Event-bus streams registered in initData react to bitstream, layout, speed, login and
 * next-episode events, and release tears down the timer, the player and those streams.
 * playerSettings.width is a shared play-state code read by isStopped, isPlaybackEnded and
 * setCoverVisible, and playerSettings.height holds the window mode.
 */
package com.tv.wellavex.ui.sdk.maiduidui.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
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
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.tv.wellavex.utils.uLog.ULog;
import com.melsanix.common.player.MelsaNixView;
import com.melsanix.common.player.constant.WindowTypeEnum;
import com.melsanix.common.player.interfaces.IVideoView;
import com.melsanix.common.player.interfaces.OnStateChangedListener;
import com.melsanix.common.player.model.ResolutionInfo;
import com.melsanix.common.player.model.SdkInitModel;

import app.jump.route.JumpDispatcher;
import app.crypto.PlayStats;
import app.player.detail.NextEpisodePresenter;
import app.player.detail.PlayDetailView;
import app.player.sdk.PlayerSdk2;
import app.status.codes.StatusCodes;
import app.player.sdk.settings.PlayerSettings;
import app.detail.jump.JumpConfigBuilder;
import app.util.PlayUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.VipUtils;
import app.autosize.ScreenScaler;
import app.reparent.ViewReparenter;
import app.event.EventBus;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.zip.collection.CollectionUtils;
import app.json.GsonProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 迈堆堆播放
 */

public class XBesTVMddPlayVideoView extends BaseThirdVideoView implements PlayDetailView
        , OnStateChangedListener
        , IVideoView.OnBufferingUpdateListener
        , IVideoView.OnSeekCompleteListener
        , IVideoView.OnVideoSizeChangedListener
        , IVideoView.OnPreparedListener
        , IVideoView.OnCompletionListener
        , IVideoView.OnInfoListener
        , IVideoView.OnVideoLoadingListener {

    /**
     * Prefix for the ULog lines written by this view.
     */
    public final String TAG = XBesTVMddPlayVideoView.class.getSimpleName();
    /**
     * Cover over the player. setCoverVisible hides it only when the play-state code is neither 0
     * nor 3.
     */
    public KSImageView coverImage;
    /**
     * Current player view. startPlay replaces it and releaseVideoView sets it to null, which is
     * why most handlers check it for null first.
     */
    public MelsaNixView mddVideoView;
    /**
     * Serialized to JSON as the player's data source. startPlay overwrites its video id and
     * episode number from the jump param before each play.
     */
    public SdkInitModel sdkInitModel;
    /**
     * Hosts mddVideoView, which is always added with both sizes -1 (MATCH_PARENT).
     */
    public GonConstraintLayout playerContainer;

    /**
     * Injected in initView and attached to this view, so its results come back through
     * onEpisodeAvailable and onNextEpisode.
     */
    public NextEpisodePresenter episodePresenter;

    /**
     * Shared settings from PlayerSdk2. width holds the play-state code (1 when started or resumed,
     * 2 when paused, 3 on completion). height holds the window mode, where 2 means full and any
     * other value means small.
     */
    public PlayerSettings playerSettings;
    /**
     * A click always opens the VIP card. A trial-end tip opens it only while this is true, and any
     * opening clears it.
     */
    public boolean vipPromptPending = true;

    /**
     * Set by onEpisodeAvailable. checkProgress clears it after the upcoming-episode toast, so the
     * toast shows once per episode.
     */
    public boolean hasNextEpisode;
    /**
     * Never null after setBatchPlayInfoList, which swaps a null list for an empty one.
     */
    public List<PlayInfo> playInfoList = new ArrayList<>();
    /**
     * Trial limit in ms, where 0 means no limit. checkUserTip sets 360000 (6 * 60 * 1000) for a
     * VIP-only episode watched by a non-VIP user.
     */
    public int tryWatchMs;
    /**
     * Lets onCompletion show the VIP card only once per trial end. playIfNotPlaying resets it.
     */
    public boolean tryEndHandled = false;
    /**
     * Last duration read from the player, in ms.
     */
    public long duration;
    /**
     * Handle of the one-second progress timer, captured on subscribe so disposeTimer can stop it.
     */
    public Disposable timerDisposable;
    /**
     * Config of the episode now playing. startPlay sets it and release clears it.
     */
    @Nullable
    public JumpConfig jumpConfig;

    /**
     * Each event stream is kept so release can unregister the same instance that was registered.
     */
    public Flowable<IQiyiPlayNextEvent> nextEpisodeEvent;
    public Flowable<IQiyiPlaySwitchBitStreamEvent> bitStreamEvent;
    public Flowable<BestSwitchVideoLayoutEvent> layoutEvent;
    public Flowable<BestSwitchVideoSpeedEvent> speedEvent;
    public Flowable<LoginEvent> loginEvent;
    /**
     * Base seek distance in ms, set to 10000 by initSettings and scaled by speedMultiplier on
     * every key press.
     */
    public long seekStep;
    /**
     * Set when the trial ends. The login handler uses it to resume 5 s before the trial limit
     * instead of at the current position.
     */
    public boolean finishTryWatch;
    /**
     * Config queued for startPendingJump. The login handler and onNextEpisode fill it, and
     * startPendingJump clears it once it starts.
     */
    @Nullable
    public JumpConfig pendingJumpConfig;

    /**
     * Parent, child index and layout params from before switchToVideoMode(2) moved this view to
     * the root, so mode 1 can put it back in the same slot.
     */
    public ViewParent originalParent;
    public int originalIndex;
    public ViewReparenter.LayoutParamsSnapshot layoutSnapshot;

    /**
     * Grows by 0.15 per seek-key press, capped at 6, and returns to 1 in seekToAdjustedProgress.
     * After four presses it is 1.6, so one step moves 10000 * 1.6 = 16000 ms.
     */
    public float speedMultiplier = 1;

    /**
     * Writes the position in ms only to the bar of the current mode. The other bar keeps its old
     * value until it is written in its own mode.
     */
    private void setCurrentProgress(long currentProgress){

        if (largeMode) {
            String log = largeMode + ":currentProgress:" + currentProgress + ":" + getProgressBarLargeMode().getMax();
            getProgressBarLargeMode().setCurrent(currentProgress);
        } else {
            String log = largeMode + ":currentProgress:" + currentProgress + ":" + getProgressBarSmallMode().getMax();
            getProgressBarSmallMode().setCurrent(currentProgress);
        }
    }

    /**
     * Large mode reads largeProgressBar and small mode reads smallProgressBar, the same bars
     * setCurrentProgress writes.
     */
    private long getCurrentProgress(){
        return largeMode ? largeProgressBar.getCurrent() : smallProgressBar.getCurrent();
    }

    /**
     * The max is the duration that updateDuration wrote, and updateDuration sets only the bar of
     * the mode current at that time.
     */
    private long getMaxProgress(){
        return largeMode ? largeProgressBar.getMax() : smallProgressBar.getMax();
    }

    /**
     * True when the current bar has no positive max, or when the play-state code in
     * playerSettings.width is 0, 3 or 4.
     */
    public final boolean isPlaybackEnded() {
        int playState = getPlayStateDesc().width;
        return (largeMode && largeProgressBar.getMax() <= 0)
                || (!largeMode && smallProgressBar.getMax() <= 0)
                || playState == 4
                || playState == 3
                || playState == 0;
    }

    public XBesTVMddPlayVideoView(Context context) {
        super(context);
    }

    public XBesTVMddPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBesTVMddPlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor stores sdkInitModel and runs initData, which registers the event
     * streams and loads playerSettings. The other constructors set neither.
     */
    public XBesTVMddPlayVideoView(Context context, SdkInitModel sdkInitModel) {
        super(context);
        this.sdkInitModel = sdkInitModel;
        initData();
    }

    /**
     * Setting released stops the progress timer, both through the tick filter and the early
     * return in startProgressTimer. The timer is disposed before the view is released so a tick
     * cannot reach a released player. Each unregister is guarded because the subscriptions exist
     * only when initData ran.
     */
    public void release() {
        released = true;
        disposeTimer();
        releaseVideoView();
        // Also drops any player view still left in the container.
        playerContainer.removeAllViews();
        jumpConfig = null;
        pendingJumpConfig = null;
        // Reports status "1", the same value pausePlayback and a pause in resetVideoStatus write.
        PlayStats.playStatus = "1";
        if (nextEpisodeEvent != null) {
            EventBus.getInstance().unregister(IQiyiPlayNextEvent.class, nextEpisodeEvent);
        }

        if (bitStreamEvent != null) {
            EventBus.getInstance().unregister(IQiyiPlaySwitchBitStreamEvent.class, bitStreamEvent);
        }

        if (layoutEvent != null) {
            EventBus.getInstance().unregister(BestSwitchVideoLayoutEvent.class, layoutEvent);
        }

        if (speedEvent != null) {
            EventBus.getInstance().unregister(BestSwitchVideoSpeedEvent.class,speedEvent);
        }

        if (loginEvent != null) {
            EventBus.getInstance().unregister(LoginEvent.class,loginEvent);
        }
    }

    /**
     * Listeners are cleared before stop so callbacks from the stopping player no longer reach this
     * view. Setting the field to null turns later calls into no-ops.
     */
    public final void releaseVideoView() {
        if (mddVideoView != null) {
            mddVideoView.setOnVideoLoadingListener(null);
            mddVideoView.setOnStateChangedListener(null);
            mddVideoView.setOnBufferingUpdateListener(null);
            mddVideoView.setOnSeekCompleteListener(null);
            mddVideoView.setOnVideoSizeChangedListener(null);
            mddVideoView.setOnPreparedListener(null);
            mddVideoView.setOnCompletionListener(null);
            mddVideoView.setOnInfoListener(null);
            mddVideoView.stop();
            mddVideoView.onActivityDestroy();
            mddVideoView = null;
        }

    }

    @Override
    public void initView() {
        super.initView();
        // Injection must come first, because the next line uses the injected presenter.
        getViewerComponent().inject(this);
        episodePresenter.attachView(this);

        // The inflated layout supplies the container and cover looked up below. The four create
        // calls then build the tip, both bars and the loading view.
        inflate(getContext(), 2131427704, this);

        playerContainer = (GonConstraintLayout) findViewById(R.id.container_mdd_player);
        coverImage = findViewById(R.id.iv_mdd_player_cover);
        // Negative margins on all four sides let the cover reach beyond its frame.
        ScreenScaler.setScaledMargins(coverImage, -8, -8, -8, -8);
        createTopInfoTip();
        createLargeProgressBar();
        createSmallProgressBar();
        createLoadingView();
    }

    /**
     * Returns true unconditionally, so every canPlay check depends only on the isStopped or null
     * checks beside it.
     */
    public final boolean canPlay() {
        return true;
    }

    /**
     * Resets the acceleration built up by onSeekKeyDown before doing the seek.
     */
    @Override
    public void seekToAdjustedProgress() {
        speedMultiplier = 1;
        if (isStopped() || !canPlay()) {
            return;
        }
        // Clamps run in order. A position past the end goes to 3 s before the end. During a trial,
        // a position at or past a limit above 5 s goes to 5 s before the limit. A negative
        // position becomes 0. For example, a limit of 360000 with a preview at 400000 seeks to
        // 355000.
        long currentProgress = getCurrentProgress();
        if (currentProgress >= mddVideoView.getDuration()) {
            currentProgress = mddVideoView.getDuration() - 3 * 1000;
        }

        if (currentProgress >= tryWatchMs && tryWatchMs > 5 * 1000) {
            currentProgress = tryWatchMs - 5 * 1000;
        }

        if (currentProgress < 0) currentProgress = 0;
        String log = "seekto:" + currentProgress;
        showLoadingView();
        if (coverImage != null) coverImage.setVisibility(View.GONE);
        // The ms position is cast to int for the player.
        mddVideoView.seekTo((int) currentProgress);
        // Restarts the timer that onSeekKeyDown disposed, so the bar follows the player again.
        startProgressTimer();
        // With this cleared, the next center click takes the resetVideoStatus branch of
        // onPlayViewClick.
        pendingRunnable = null;
    }

    @Override
    public boolean onUpKeyEvent() {
        // Without a player the key is not consumed.
        if (mddVideoView == null) {
            return false;
        }
        // Inside the detail activity, Up opens its definition dialog and hides the tip and the
        // large bar so they do not sit over it. Other hosts get the base behaviour.
        if (getHostActivity() != null && getHostActivity() instanceof BesTVMddPlayDetailActivity) {
            ((BesTVMddPlayDetailActivity) getHostActivity()).showDefinitionDialog();
            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);
            return true;
        }
        return super.onUpKeyEvent();
    }


    @Override
    public boolean onDownKeyEvent() {
        if (mddVideoView == null) {
            return false;
        }
        // Same as onUpKeyEvent, but opens the recommendation dialog.
        if (getHostActivity() != null && getHostActivity() instanceof BesTVMddPlayDetailActivity) {
            ((BesTVMddPlayDetailActivity) getHostActivity()).showRecommendDialog();
            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);
            return true;
        }
        return super.onDownKeyEvent();
    }

    @Override
    public void onSeekKeyRepeat(boolean large) {
        // A held key repeats the single-press step, so speedMultiplier keeps growing while the key
        // stays down.
        onSeekKeyDown(large);
    }

    /**
     * Only moves the progress bar. The real seek happens in seekToAdjustedProgress. The timer is disposed
     * first so checkProgress does not overwrite the previewed position.
     */
    @Override
    public void onSeekKeyDown(boolean large) {
        if (isStopped() || !canPlay()) {
            return;
        }
        // Shows the bar of the current mode so the previewed position is visible.
        updateProgressVisibility();
        disposeTimer();
        long currentProgress = getCurrentProgress();
        speedMultiplier += 0.15;
        speedMultiplier = speedMultiplier >= 6 ? 6 : speedMultiplier;
        if (large) {
            currentProgress += seekStep * speedMultiplier;
        } else {
            currentProgress -= seekStep * speedMultiplier;
        }
        // Going past the end lands 3 s before it, the same margin seekToAdjustedProgress uses.
        if (currentProgress > getMaxProgress()) currentProgress = (int) (getMaxProgress() - 3 * 1000);
        if (currentProgress < 0) currentProgress = 0;
        setCurrentProgress(currentProgress);
    }

    /**
     * Large mode shows topInfoTip and largeProgressBar, and small mode shows only smallProgressBar. An
     * ended video hides all three.
     */
    public final void updateProgressVisibility() {
        if (largeMode) {
            if (isPlaybackEnded()) {
                topInfoTip.setVisibility(View.GONE);
                largeProgressBar.setVisibility(View.GONE);
                smallProgressBar.setVisibility(View.GONE);
            } else {
                topInfoTip.setVisibility(View.VISIBLE);
                largeProgressBar.setVisibility(View.VISIBLE);
                smallProgressBar.setVisibility(View.GONE);
                // The presenter's delayed check is rescheduled each time the large controls show.
                episodePresenter.scheduleDelayedCheck();
            }
        } else {
            if (isPlaybackEnded()) {
                topInfoTip.setVisibility(View.GONE);
                largeProgressBar.setVisibility(View.GONE);
                smallProgressBar.setVisibility(View.GONE);
            } else {
                topInfoTip.setVisibility(View.GONE);
                largeProgressBar.setVisibility(View.GONE);
                smallProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScreenModeChanged(boolean large) {
        super.onScreenModeChanged(large);
        // Visibility runs first so the new mode's bar shows. updateDuration then gives that bar
        // the max it may lack.
        updateProgressVisibility();
        updateDuration();
    }
    
    /**
     * Duration is in milliseconds. Only the bar for the current mode gets the new max, which is
     * why onScreenModeChanged calls this again.
     */
    public final void updateDuration() {
        if (mddVideoView == null) {
            return;
        }

        duration = mddVideoView.getDuration();//ms

        // Published as a string for PlayStats.
        PlayStats.duration = String.valueOf(duration);
        if (largeMode) {
            if (largeProgressBar != null) {
                largeProgressBar.setMax(duration);
            }
        } else {
            if (smallProgressBar != null) {
                smallProgressBar.setMax(duration);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void subscribeEvents() {
        nextEpisodeEvent = EventBus.getInstance().register(IQiyiPlayNextEvent.class);
        // Asks the presenter for the episode after the current jumpConfig. The answer arrives
        // through onNextEpisode.
        nextEpisodeEvent.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(nextEpisodeEvent -> episodePresenter.requestNextEpisode(playInfoList, jumpConfig, false));

        bitStreamEvent = EventBus.getInstance().register(IQiyiPlaySwitchBitStreamEvent.class);
        bitStreamEvent.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(bitStreamEvent -> {
                    // The bitstream id goes straight to setResolution.
                    int resolution = bitStreamEvent.getBitStreamId();
                    mddVideoView.setResolution(resolution);
                }).subscribe();

        layoutEvent = EventBus.getInstance().register(BestSwitchVideoLayoutEvent.class);
        layoutEvent.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(layoutEvent -> {
                    if (mddVideoView == null) {
                        return;
                    }
                    // A layout change stores the new play mode, resets the speed to 1.0, and
                    // applies the mode through setResolution.
                    playerSettings.setPlayMode(layoutEvent.getRationId());
                    playerSettings.setPlaybackSpeed(1.0F);
                    mddVideoView.setResolution(playerSettings.getPlayMode());
                }).subscribe();

        speedEvent = EventBus.getInstance().register(BestSwitchVideoSpeedEvent.class);
        speedEvent.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(speedEvent -> {
                    // Speed changes need a prepared player.
                    if (mddVideoView == null || !mddVideoView.isPrepare) {
                        return;
                    }

                    playerSettings.setPlaybackSpeed(speedEvent.getSpeed());
                    int ret = mddVideoView.setPlaySpeed(playerSettings.getPlaybackSpeed());
                    // A return value of 0 from setPlaySpeed gets a toast. Any other value posts a
                    // finish event that echoes the speed.
                    if (ret == 0) {
                        ToastUtils.showToast("当前不支持倍速");
                    } else {
                        EventBus.getInstance().post(new BestSwitchVideoSpeedFinishEvent(true, speedEvent.getSpeed()));
                    }
                }).subscribe();

        loginEvent = EventBus.getInstance().register(LoginEvent.class);
        loginEvent.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    UserInfoEntity userInfoEntity = event.getUserInfoEntity();
                    if (userInfoEntity != null && userInfoEntity.isLogin()) {
                        String bestvId = userInfoEntity.getMddUserId();
                    }
                    // After a login as VIP, the current config is queued for startPendingJump. For
                    // a VIP-only param, the start time is 5 s before the trial limit if the trial
                    // ended, else the current position. For example, a trial ended at 360000
                    // restarts at 355000. Clearing tryWatchMs and finishTryWatch lifts the limit.
                    if (VipUtils.isVip4() && mddVideoView != null) {
                        pendingJumpConfig = jumpConfig;
                        if (pendingJumpConfig != null
                                && pendingJumpConfig.getParam() != null
                                && pendingJumpConfig.getParam() instanceof IQiyiJumpParam
                                && ((IQiyiJumpParam) pendingJumpConfig.getParam()).isVip()) {
                            IQiyiJumpParam param = (IQiyiJumpParam) pendingJumpConfig.getParam();
                            if (finishTryWatch) {
                                param.setPlayStartTime(tryWatchMs - 5000);
                            } else {
                                param.setPlayStartTime(mddVideoView.getCurrentPosition());
                            }
                            tryWatchMs = 0;
                            finishTryWatch = false;
                        }
                    }
                }).subscribe();

    }

    @Override
    public void onPlayViewClick(@Nullable View view) {
        super.onPlayViewClick(view);
        if (mddVideoView == null) {
            return;
        }
        // During a trial a click opens the VIP card instead of toggling play.
        if (isTryWatch()) {
            showVipCardIfNeeded(false);
            return;
        }
        if (isStopped() || !canPlay()) {
            if (playerSettings != null) {
                String log = "playStateDesc:" + playerSettings;
            }
            return;
        }
        ULog.INSTANCE.appendLog(TAG + "  onCenterClick resetVideoStatus");
        // pendingRunnable is run at once instead of waiting, and all progress views are hidden.
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            post(pendingRunnable);
            topInfoTip.setVisibility(GONE);
            largeProgressBar.setVisibility(GONE);
            smallProgressBar.setVisibility(GONE);
        } else {
            resetVideoStatus();
        }
    }

    /**
     * Toggles between play and pause based on the player's own isPlaying. The choice is mirrored
     * into the large bar's play state (1 playing, 2 paused) and into PlayStats.
     */
    public void resetVideoStatus() {
        updateProgressVisibility();
        if (!mddVideoView.isPlaying()) {
            ULog.INSTANCE.appendLog(TAG + "  resetVideoStatus mddVideoView.play()");
            getProgressBarLargeMode().setPlayState(1);
            startPlayback();
            PlayStats.playStatus = "2";
        } else {
            ULog.INSTANCE.appendLog(TAG + "  resetVideoStatus mddVideoView.pause()");
            getProgressBarLargeMode().setPlayState(2);
            mddVideoView.pause();
            PlayStats.playStatus = "1";
        }
    }

    /**
     * While the host detail activity is paused this returns false and keeps the queued config for
     * a later call. Otherwise it marks play-state code 1, starts the queued config and clears the
     * queue.
     */
    public boolean startPendingJump() {
        if (getContext() instanceof BesTVMddPlayDetailActivity) {
            if (((BesTVMddPlayDetailActivity) getContext()).isPaused()) {
                return false;
            }
        }
        if (pendingJumpConfig != null) {
            playerSettings.width = 1;
            startPlay(pendingJumpConfig);
            pendingJumpConfig = null;
            return true;
        }
        return false;
    }

    /**
     * Re-adds the player view if removeVideoView detached it, then starts it.
     */
    public void startPlayback() {
        if (mddVideoView == null) {
            return;
        }
        if (mddVideoView.getParent() == null) {
            playerContainer.addView(mddVideoView, -1, -1);
        }
        mddVideoView.start();
    }

    /**
     * Each call builds a fresh MelsaNixView. The old one is removed and released first so its
     * listeners stop firing. The param must be an IQiyiJumpParam. sdkInitModel must be non-null,
     * and only the SdkInitModel constructor sets it.
     */
    public void startPlay(JumpConfig jumpConfig) {
        String log = "startPlay jumpConfig = " + jumpConfig;
        String log2 = "startPlay videoName = " + getVideoName();
        ULog.INSTANCE.appendLog(TAG + "  startPlayer videoName = " + getVideoName() + "  jumpConfig = " + jumpConfig);
        if (jumpConfig == null) {
            return;
        }
        showLoadingView();
        this.jumpConfig = jumpConfig;
        IQiyiJumpParam param = (IQiyiJumpParam) this.jumpConfig.getParam();
        // The old view is detached from the container before it is released.
        if (mddVideoView != null) {
            playerContainer.removeView(mddVideoView);
            releaseVideoView();
            mddVideoView = null;
        }
        mddVideoView = new MelsaNixView(getContext());
        // Listeners are bound before the data source is set, so callbacks from the start of
        // loading reach this view.
        bindPlayerListeners();
        playerContainer.addView(mddVideoView, -1, -1);
        // The ids are written before serializing, so the data source names this episode.
        sdkInitModel.setVideo_id(param.getAlbumId());
        sdkInitModel.setEpisodeNo(param.getTvId());
        String log3 = "mddVideoView.continuePlay sdkInitModel = " + GsonProvider.getPlainGson().toJson(sdkInitModel);
        mddVideoView.setDataSource(GsonProvider.getPlainGson().toJson(sdkInitModel));
        // Playback starts from the saved start time, and negative values become 0.
        mddVideoView.continuePlay(Math.max((int) param.getPlayStartTime(), 0));
        // The title is the video name plus the episode suffix built from the param.
        setVideoTitle(JumpConfigBuilder.appendEpisodeSuffix(getVideoName(), param, 6));
        // PlayStats mirrors the episode now playing. Status "2" matches what the other start paths
        // write.
        PlayStats.albumId = param.getAlbumId();
        PlayStats.videoType = param.getVideoType();
        PlayStats.videoName = getVideoName();
        PlayStats.playEpisode = param.getPlayEpisode();
        PlayStats.playStatus = "2";
    }

    /**
     * Skipped once release has set released. Any earlier timer is disposed so only one runs.
     * Progress is checked immediately and then every 1000 ms.
     */
    public final void startProgressTimer() {
        if (released) {
            return;
        }
        updateDuration();
        disposeTimer();
        checkProgress();
        // The filter drops ticks that arrive after release, even before the disposable is
        // disposed.
        Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .filter((Predicate<Long>) aLong -> !released)
                .compose(RxTransformers.networkObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Kept so the next startProgressTimer or disposeTimer call can stop this
                        // timer.
                        timerDisposable = d;
                    }

                    @Override
                    public void onCompatNext(Long value) {
                        String log = "onNextCompatCurrentTime:" + value;
                        checkProgress();
                    }
                });
    }

    /**
     * 更新剧集列表并检测是否存在下一集
     */
    public final void updateEpisodeList() {
        // Needs a player, a non-empty list and a current config before the presenter can match
        // episodes.
        if (mddVideoView == null || CollectionUtils.isEmpty(playInfoList) || jumpConfig == null) {
            return;
        }
        IQiyiJumpParam iQiyiJumpParam = (IQiyiJumpParam) jumpConfig.getParam();
        episodePresenter.checkEpisodeMatch(playInfoList, iQiyiJumpParam);
    }


    /**
     * Detaches the player view without releasing it. startPlayback adds it back when its parent is
     * null.
     */
    public void removeVideoView() {
        if (mddVideoView != null) {
            playerContainer.removeView(mddVideoView);
        }
    }

    /**
     * isTip is false for a click and true for a trial end.
     */
    public void showVipCardIfNeeded(final boolean isTip) {
        if (mddVideoView == null) {
            return;
        }
        if (jumpConfig == null) {
            return;
        }

        if (!isTip || vipPromptPending) {
            vipPromptPending = false;
            openVipCardPay();
        }
    }

    /**
     * vId stays empty when the param is not the jump param type. Otherwise it goes into the VIP
     * card page request opened on the host activity.
     */
    public void openVipCardPay() {
        String vId = "";
        if (jumpConfig != null && jumpConfig.getParam() instanceof IQiyiJumpParam) {
            IQiyiJumpParam param = (IQiyiJumpParam) this.jumpConfig.getParam();
            vId = param.getVideoId();
        }

        JumpDispatcher.openLink(getHostActivity(), "dbys://vipcardpay?category=4&from=" + "4" + "&fromAid=" + vId);
    }

    /**
     * Sets the same eight listeners that releaseVideoView clears.
     */
    public final void bindPlayerListeners() {
        mddVideoView.setOnVideoLoadingListener(this);
        mddVideoView.setOnStateChangedListener(this);
        mddVideoView.setOnBufferingUpdateListener(this);
        mddVideoView.setOnSeekCompleteListener(this);
        mddVideoView.setOnVideoSizeChangedListener(this);
        mddVideoView.setOnPreparedListener(this);
        mddVideoView.setOnCompletionListener(this);
        mddVideoView.setOnInfoListener(this);
    }

    /**
     * Called only from the SdkInitModel constructor.
     */
    public final void initData() {
        UserInfoEntity userInfoEntity = TV_application.getInstance().getUserInfo();
        if (userInfoEntity != null && userInfoEntity.isLogin()) {
            String bestvId = userInfoEntity.getMddUserId();
        }
        subscribeEvents();
        initSettings();
    }

    public final void initSettings() {
        playerSettings = PlayerSdk2.getInstance().getSettings();
        // height 1 makes playback start in small mode.
        playerSettings.height = 1;
        seekStep = 10000;
    }

    public boolean isCoverShowing() {
        return coverImage != null && coverImage.getVisibility() == VISIBLE;
    }

    public void pausePlayback() {
        if (mddVideoView == null) {
            return;
        }

        // Sets the paused code directly, without waiting for onVideoPaused to do so.
        playerSettings.width = 2;
        mddVideoView.pause();
        PlayStats.playStatus = "1";
    }

    public void playIfNotPlaying() {
        // Resetting first means a trial end after resuming shows the VIP card again. The player
        // starts only if it is not already playing.
        tryEndHandled = false;
        if (mddVideoView == null || mddVideoView.isPlaying()) {
            return;
        }
        playerSettings.width = 1;
        String log = "videoView parent:" + mddVideoView.getParent();
        startPlayback();
        PlayStats.playStatus = "2";
        setVideoLoaded(true);
    }

    public void setVideoLoaded(boolean loaded) {
        // Showing a loaded video hides the cover, subject to the play-state rule in
        // setCoverVisible.
        setCoverVisible(!loaded);
    }

    /**
     * Returns null until both position and max are positive. It also writes start and total time
     * into the current param, so the record's config carries them. During a trial, a position less
     * than 10 s before the limit moves back 10 s. With a limit of 360000, position 355000 records
     * 345000, while 300000 stays 300000.
     */
    public IQiyiPlayFinishEvent getWatchRecord() {
        if (mddVideoView == null || getCurrentProgress() <= 0 || getMaxProgress() <= 0) {
            return null;
        }
        IQiyiPlayFinishEvent playFinishEvent = new IQiyiPlayFinishEvent();

        playFinishEvent.setJumpConfig(jumpConfig);
        if (jumpConfig != null) {
            long startTime = getCurrentProgress();
            if (tryWatchMs > 0) {
                startTime = tryWatchMs - getCurrentProgress() < 10 * 1000 ? getCurrentProgress() - 10 * 1000 : getCurrentProgress();
            }
            ((IQiyiJumpParam) jumpConfig.getParam()).setPlayStartTime(startTime);
            ((IQiyiJumpParam) jumpConfig.getParam()).setPlayTotalTime(getMaxProgress());
        }
        return playFinishEvent;
    }

    @Override
    public void seekToPosition(long adTime) {
        // The cover is hidden so the sought frame shows. The player seeks before the base class
        // handles the same position.
        showLoadingView();
        if (coverImage != null)
            coverImage.setVisibility(GONE);
        mddVideoView.seekTo((int) adTime);
        super.seekToPosition(adTime);
    }

    @Override
    public void onPlaybackEnd() {
        // Hides only the tip and the large bar. The small bar keeps its visibility.
        topInfoTip.setVisibility(GONE);
        largeProgressBar.setVisibility(GONE);
    }

    /**
     * Mode 2 moves this view to the root with MATCH_PARENT sizes and zero margins, after saving
     * its parent, index and layout params. Any other mode restores them. The same mode returns
     * early, and an unprepared player returns with a toast.
     */
    public void switchToVideoMode(int playMode) {
        String log = "switchToVideoMode type = " + playMode;
        if (playMode == playerSettings.height) {
            return;
        }

        if(!mddVideoView.isPrepare){
            ToastUtils.showToastIfNotEmpty("视频未开始播放不能切换");
            return;
        }

        if (playMode == 2) {
            ViewParent parent = getParent();
            originalParent = parent;
            ViewGroup viewGroup = (ViewGroup) parent;
            originalIndex = viewGroup.indexOfChild(this);

            // The snapshot is taken before the params are overwritten, so the later restore uses
            // the original values.
            layoutSnapshot = ViewReparenter.snapshotLayoutParams(this);
            ViewReparenter.LayoutParamsSnapshot snapshot = new ViewReparenter.LayoutParamsSnapshot();
            snapshot.width = ViewGroup.LayoutParams.MATCH_PARENT;
            snapshot.height = ViewGroup.LayoutParams.MATCH_PARENT;
            snapshot.leftMargin = 0;
            snapshot.topMargin = 0;
            snapshot.rightMargin = 0;
            snapshot.bottomMargin = 0;
            ViewReparenter.applyLayoutParams(this, snapshot);
            ViewReparenter.reparentToRoot(this);
            mddVideoView.setWindowSize(WindowTypeEnum.FULL);
        } else {
            // Relies on the parent, index and params saved by an earlier mode-2 switch.
            ViewReparenter.reparent(this, originalParent, originalIndex, layoutSnapshot);
            mddVideoView.setWindowSize(WindowTypeEnum.SMALL);
        }
        // Reapplies the play mode after the window size changes.
        if (mddVideoView.isPrepare) {
            mddVideoView.setResolution(playerSettings.getPlayMode());
        }
        // Stored last, so the early return above compares against the mode from before this call.
        playerSettings.height = playMode;
        setLargeModeEnd(playMode, false, null);
    }

    public final void checkProgress() {
        if (!canPlay() || mddVideoView == null) {
            return;
        }

        long currentTime = mddVideoView.getCurrentPosition();
        long totalDuration = mddVideoView.getDuration();
        // The position is clamped to the range 0 to duration. With a 1500000 ms duration, the
        // next-episode toast fires once the position passes 1495000.
        currentTime = currentTime < 0 ? 0 : currentTime;
        currentTime = currentTime > totalDuration ? totalDuration : currentTime;

        if (hasNextEpisode
                && totalDuration > 5 * 1000L
                && currentTime > totalDuration - 5 * 1000L) {
            hasNextEpisode = false;
            ToastUtils.showToast("即将播放下一集");
        }

        if (isTryWatch()) {
            // At the trial limit the player rewinds to 5 s before it, pauses and calls
            // onCompletion directly as the trial end. It returns before the normal bar update.
            if (currentTime >= tryWatchMs) {
                setCurrentProgress(tryWatchMs - 5 * 1000);
                mddVideoView.seekTo(tryWatchMs - 5 * 1000);
                pausePlayback();
                onCompletion(null);
                return;
            }
        }


        setCurrentProgress(currentTime);
    }

    public final void disposeTimer() {
        // Safe to call repeatedly. A disposed or never-started timer is left alone.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public final boolean isStopped() {
        // Stopped unless the player and settings both exist and the play-state code is 1 or 2.
        boolean stopped = true;
        if (mddVideoView != null && playerSettings != null) {
            int playState = playerSettings.width;
            stopped = playState != 1
                    && playState != 2;
        }

        return stopped;
    }

    public final boolean isTryWatch() {
        return tryWatchMs > 0;

    }

    /**
     * Refreshes the next-episode check against the new list.
     */
    public void setBatchPlayInfoList(List<PlayInfo> playInfoList) {
        this.playInfoList = playInfoList == null ? new ArrayList<>() : playInfoList;
        updateEpisodeList();
    }

    @Override
    public void onEpisodeAvailable(boolean hasNextEpisode) {
        String log = "onRequestHasNextEpisode hasNextEpisode = " + hasNextEpisode;
        ULog.INSTANCE.appendLog(TAG + "  onRequestHasNextEpisode hasNextEpisode = " + hasNextEpisode);
        // Read by checkProgress for the upcoming-episode toast.
        this.hasNextEpisode = hasNextEpisode;
    }

    @Override
    public void onNextEpisode(@Nullable @org.jetbrains.annotations.Nullable JumpConfig jumpConfig, boolean hasEpisode) {
        String log = "onRequestNextEpisode jumpConfig = " + jumpConfig;
        ULog.INSTANCE.appendLog(TAG + "  onRequestNextEpisode jumpConfig = " + jumpConfig);
        // When there is an episode, small mode is forced first. The config is then queued and
        // started, or kept while the host activity is paused.
        if (hasEpisode) {
            switchToVideoMode(1);
        }
        pendingJumpConfig = jumpConfig;
        startPendingJump();
    }

    @Override
    public void onPauseAdsLoaded(List<BestvPauseAd> bestvPauseAdList) {

    }

    @Override
    public void onAuthSuccess(SdkAuthResp sdkAuthResp) {

    }

    @Override
    public void onAuthFailed(String code, String msg) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        String msg = "onBufferingUpdate percent = " + percent;
        // Only a percent of exactly 1 hides the loading view.
        if (percent == 1) {
            hideLoadingView();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        hideLoadingView();
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts playback and applies the saved window size, play mode and speed. It then starts
        // the progress timer and publishes the supported resolutions and current index to the
        // shared settings.
        if (mddVideoView != null) {
            mddVideoView.start();
            mddVideoView.setWindowSize(playerSettings.height == 2 ? WindowTypeEnum.FULL : WindowTypeEnum.SMALL);
        }
        ULog.INSTANCE.appendLog(TAG + "onPrepared videoDuration");
        hideLoadingView();
        setCoverVisible(false);
        mddVideoView.setResolution(playerSettings.getPlayMode());
        mddVideoView.setPlaySpeed(playerSettings.getPlaybackSpeed());
        startProgressTimer();
        List<ResolutionInfo> resolutionInfos = mddVideoView.getSupportedResolutions();
        PlayerSdk2.getInstance().getSettings().setResolutionIndex(mddVideoView.getCurrentResolution());
        PlayerSdk2.getInstance().getSettings().setResolutions(resolutionInfos);
        if (topInfoTip != null) {
            // The subtitle shows the definition name for the stored resolution index.
            topInfoTip.setSubName(PlayUtils.getMddDefinitionName(String.valueOf(playerSettings.getResolutionIndex())));
        }

        // Runs last and sets tryWatchMs for the episode just prepared.
        checkUserTip();
    }

    /**
     * tryWatchMs ends as 0 for free episodes and for VIP users, and as 360000 ms otherwise. A
     * param of another type leaves it unchanged.
     */
    public final void checkUserTip() {
        String log = "userTip jumpConfig =  " + jumpConfig + "  UserUtils.isBestvVip() = " + VipUtils.isVip4();
        if (jumpConfig == null || !(jumpConfig.getParam() instanceof IQiyiJumpParam)) {
            return;
        }

        if (!((IQiyiJumpParam) jumpConfig.getParam()).isVip()) {
            tryWatchMs = 0;
            return;
        }

        if (VipUtils.isVip4()) {
            ToastUtils.showToastIfNotEmpty("尊敬的vip用户，您可观看全片");
            tryWatchMs = 0;
            return;
        }
        ToastUtils.showToastIfNotEmpty("您可试看6分钟");
        tryWatchMs = 6 * 60 * 1000;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ULog.INSTANCE.appendLog(TAG + "  onCompletion isTrySee = " + isTryWatch() + "  finishTryWatch = " + finishTryWatch);
        // A trial end stops the timer and playback before the shared handling below.
        if (isTryWatch()) {
            finishTryWatch = true;
            ToastUtils.showToastIfNotEmpty("试看结束,请开通会员");
            disposeTimer();
            stopPlay();
        }
        // Showing the unloaded state brings the cover back.
        setVideoLoaded(false);
        hideLoadingView();
        updateProgressVisibility();
        // The first trial end shows the VIP card and returns without moving on. A later end with
        // tryEndHandled still set falls through to code 3 and the next-episode request.
        if (isTryWatch() && !tryEndHandled) {
            showVipCardIfNeeded(true);
            tryEndHandled = true;
            return;
        }
        playerSettings.width = 3;
        episodePresenter.requestNextEpisode(playInfoList, jumpConfig, false);
    }

    @Override
    public void onVideoLoading(IVideoView iVideoView) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        String log = "onVideoSizeChanged width = " + width + " height = " + height;
    }

    @Override
    public void onVideoHideLoading(IVideoView iVideoView) {
        hideLoadingView();
    }

    @Override
    public void onVideoStarted() {
        playerSettings.width = 1;
        setCoverVisible(false);
        // The stored speed is reapplied on every start.
        mddVideoView.setPlaySpeed(playerSettings.getPlaybackSpeed());
    }

    @Override
    public void onVideoPaused() {
        playerSettings.width = 2;
    }

    @Override
    public void onVideoResume() {
        playerSettings.width = 1;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        String log = "onInfo what = " + what + "  extra = " + extra;
        return false;
    }

    @Override
    public void onSdkError(int type, String message) {
        String log = "onError type = " + type + ",message = " + message;
        ULog.INSTANCE.appendAndFlush(TAG + "onError type = " + type + ",message = " + message);
        // Maps the SDK error type to a toast through the status-code checks. Types that match no
        // check are only logged.
        if (StatusCodes.Companion.isTokenError(type)) {
            ToastUtils.showToastIfNotEmpty("当前播放链接无效");
        } else if (StatusCodes.Companion.isSessionInvalid(type)) {
            ToastUtils.showToastIfNotEmpty("播放超时，请稍后再试");
        } else if (StatusCodes.Companion.isNetworkError(type)) {
            ToastUtils.showToastIfNotEmpty("设置播放链接失败，请稍后再试");
        } else if (StatusCodes.Companion.isNetworkError(type)) {
            ToastUtils.showToastIfNotEmpty("当前剧集不存在");
        }
    }

    @Override
    public void onViewGroupSizeChange(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        String log = "onViewGroupSizeChange newWidth = " + newWidth + " newHeight = " + newHeight + " oldWidth = " + oldWidth + " oldHeight = " + oldHeight;
    }

    public void setCoverVisible(boolean visible) {
        if (coverImage == null) {
            return;
        }
        // Hiding is skipped while the play-state code is 0 or 3 (3 is set in onCompletion). Null
        // settings always allow hiding.
        if (visible) {
            coverImage.setVisibility(VISIBLE);
        } else {
            PlayerSettings state = this.playerSettings;
            if (state == null || (state.width != 0
                    && state.width != 3)) {
                coverImage.setVisibility(GONE);
            }
        }
    }

    public void setVideoTitle(String videoTitle) {
        // topInfoTip comes from createTopInfoTip in initView, so this needs initView to have run.
        topInfoTip.setName(videoTitle);
    }

    public void setCoverUrl() {

    }

    public VideoPlayProgressBar getProgressBarLargeMode() {
        return largeProgressBar;
    }

    public VideoRoundDrawableProgressBar getProgressBarSmallMode() {
        return smallProgressBar;
    }

    public MelsaNixView getMddVideoView() {
        return mddVideoView;
    }

    /**
     * Returns playerSettings, whose width field holds the play-state code.
     */
    public PlayerSettings getPlayStateDesc() {
        return playerSettings;
    }

}
