/*
 * Drives one SDK video player inside a TV view: it turns player callbacks into progress-bar,
 * cover, loading, notice and pay-page updates, and turns remote-key and event-bus input into
 * player commands. An IQiyiPlayer controller, set through setIQiyiPlayer, supplies the media
 * player and a shared play record. The presenter is injected during initView and loads adverts,
 * preview periods and bit streams. Stream lists, the chosen bit stream, playback speed and the
 * selected star point live in the IqiyiPlayerManager singleton, so the switch events and the SDK
 * callbacks read and write the same state. Two Rx timers run alongside playback: a one-second
 * progress tick and, in child mode only, a one-minute heartbeat. Both timers and all nine bus
 * subscriptions end in release().
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.BitStream;
import com.norlelor.sdk.player.BufferInfo;
import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.ISdkError;
import com.norlelor.sdk.player.IStarValuePoint;
import com.norlelor.sdk.player.VideoStream;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.wellavex.provider.dal.thirdplay.iqiyi.event.IQiyiAccountLoginEvent;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.ui.children.activity.TimeOutTipActivity;
import com.tv.wellavex.ui.live.LiveSimpleActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiYiPlaySwitchVideoRationEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayFullScreenBottomProgressBarVisibleEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayNextEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySkipTailEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayStarPointEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchBitStreamEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchLanguageEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchPlayRateEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwitchPlayRateFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwitchStarPointFinishEvent;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwithBitStreamFinishEvent;
import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView;
import com.tv.wellavex.ui.thirdplay.view.VideoPlayInfoTipView;
import com.tv.wellavex.ui.thirdplay.view.VideoPlayProgressBar;
import com.tv.wellavex.ui.thirdplay.view.VideoRoundDrawableProgressBar;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;

import app.crypto.PlayStats;
import app.jump.route.JumpDispatcher;
import app.quatafen.ChildTimeLimit;
import app.children.mode.ChildrenModeHelper;
import player.play.PlayPresenterImpl;
import player.play.PlayView;
import app.dialog.HighDefinitionTestDialog;
import app.player2.DefinitionUtils;
import app.player2.PlayerErrorHelper;
import app.player2.PromptDialogs;
import app.player.inject.PlayerControl;
import app.preview.PreviewEntity;
import app.player3.BasePlayer;
import app.player3.IQiyiPlayer;
import app.util.DrawableFactory;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.event.RxBus;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.player.iqiyi.IqiyiPlayerManager;
import app.device.support.DeviceSupport;
import app.player.listener.PlayerListener;
import app.player.state.PlaybackState;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Play record status values set by the callbacks here: 4 while an ad plays, 0 after an ad ends, 1
 * once content starts, 2 when paused and 3 when complete. Pay checks, cover hiding and
 * progress-bar visibility all branch on these values.
 */
public class IQiyiPlayVideoView extends BaseThirdVideoView implements
        PlayerListener, IMediaPlayer.OnBufferChangedInfoListener, IMediaPlayer.OnPreviewInfoListener,
        IMediaPlayer.OnSeekPreviewListener, IMediaPlayer.OnBitStreamInfoListener,
        IMediaPlayer.OnBitStreamChangedListener, IMediaPlayer.OnAdInfoListener,
        PlayView, BasePlayer.Listener,
        IMediaPlayer.OnPlayRateSupportedListener, IMediaPlayer.OnStarValuePointsInfoListener,
        VideoPlayProgressBar.MakeSeekListener {

    /**
     * Injected in initView through getViewerComponent().inject(this), so it is null before
     * initView runs.
     */
    public PlayPresenterImpl presenter;
    /**
     * Left null until setIQiyiPlayer is called. Several handlers, such as isPlayerLocked,
     * isPlaybackInactive and the ad and start callbacks, dereference it without a null check.
     */
    public IQiyiPlayer controller;

    public KSImageView coverImage;
    public KSImageView logoImage;

    /**
     * Kept from showAdvert and shown by onAdStarted the first time an ad starts. It also feeds
     * updateLargeModeEnd.
     */
    public AdverConfigInfo adverConfig;

    public PlayEventListener playListener;

    /**
     * Handle of the one-second progress ticker. It is captured in onCompatSubscribe and disposed
     * before every restart, but it is not cleared to null.
     */
    public Disposable progressTimer;
    /**
     * Handle of the child-mode heartbeat. Because cancelHeartbeat nulls it, a non-null value means
     * a heartbeat is already running and startHeartbeatTimer does nothing.
     */
    public Disposable heartbeatTimer;

    // 小进度条的显示与隐藏
    public boolean smallProgressVisible = false;
    /**
     * When true, updateProgressBarVisibility hides every progress bar regardless of the screen
     * mode.
     */
    public boolean progressBarHidden = false;
    /**
     * User setting for the small bar in full screen, read in createProgressBar with a default of
     * true and changed later by the bottom-progress bus event.
     */
    public boolean fullScreenSmallProgressShow;


    public Flowable<IQiyiPlaySwitchLanguageEvent> languageEventSubscription;
    public Flowable<IQiyiPlaySwitchBitStreamEvent> bitStreamEventSubscription;
    public Flowable<IQiYiPlaySwitchVideoRationEvent> videoRationEventSubscription;
    public Flowable<IQiyiPlaySkipTailEvent> skipTailEventSubscription;
    public Flowable<IQiyiPlaySwitchPlayRateEvent> playRateEventSubscription;
    public Flowable<IQiyiAccountLoginEvent> loginEventSubscription;
    public Flowable<IQiyiPlayNextEvent> nextEventSubscription;
    public Flowable<IQiyiPlayFullScreenBottomProgressBarVisibleEvent> fullScreenProgressEventSubscription;
    public Flowable<IQiyiPlayStarPointEvent> starPointEventSubscription;


    /**
     * Allows one automatic pay-page opening. openPayPage(true) does nothing once this is false,
     * while user-initiated calls with false still open the page each time.
     */
    public boolean firstWatch = true;
    /**
     * Armed by setTvIdMatched. checkNextEpisodeTrigger clears it after announcing the next
     * episode, so the announcement appears once. The last star line also checks it before posting
     * the next-episode event.
     */
    public boolean autoPlayNext;

    /**
     * Base seek distance in milliseconds, set to 10000 in initDefaults and scaled by
     * seekMultiplier in seekByStep.
     */
    public long seekStep;
    /**
     * Trial length in milliseconds from onPreviewInfoReady. A value of 0 means no trial is active.
     * It limits seeks and the saved resume position.
     */
    public int previewTime;
    /**
     * Definition requested over the bus before the stream list was known. It is applied once, by
     * onStarted or onVideoStreamListUpdated, and then cleared.
     */
    public Integer pendingBitStreamId;
    /**
     * Set when a trial runs out in onCompleted. The VIP-login handler then resumes from
     * previewTime instead of the current position.
     */
    public boolean resumeFromPreview;

    public long duration;
    public boolean autoSmall = true;
    /**
     * Playback waiting to start. playPendingJump consumes it. onStopped and the VIP-login handler
     * refill it from the controller so the same video can be restarted.
     */
    public JumpConfig pendingJumpConfig;
    public List<PlayInfo> batchPlayInfoList;
    public boolean isShortVideo = false;

    /**
     * Whether the star-point name toast may show the next time progress reaches the end of a star
     * line. It is re-armed after each line is passed.
     */
    public boolean starTipPending = false;

    /**
     * Set for an audio-language switch so that OnBitStreamChanged includes the language id in its
     * finish event.
     */
    public boolean bitStreamSwitching = false;

    /**
     * Set by setVideoStream for automatic definition changes. OnBitStreamChanged then skips the
     * test dialog and posts the change as not user-initiated.
     */
    public boolean autoBitStreamChanging = false;

    public IQiyiPlayVideoView(Context context) {
        super(context);
    }

    public IQiyiPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IQiyiPlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTvIdMatched(boolean tvIdEqual) {
        // Only a matching id arms the next-episode announcement in checkNextEpisodeTrigger.
        autoPlayNext = tvIdEqual;
    }

    @Override
    public void onMakeSeek(String url, long timeout) {
        // Called by the large progress bar, registered as listener in createProgressBar, with the
        // seek-thumbnail URL. The loaded periods come back through showPeriodList.
        presenter.loadPeriods(url, timeout);
    }

    public void setCoverFromImageView(ImageView imageView) {
        // Copies the drawable itself, so the cover shows the caller's current image without
        // loading it again.
        coverImage.setImageDrawable(imageView.getDrawable());
        bindCoverImage(imageView);
        Log.d("fx_test", "imageView.getParent():" + imageView.getParent());
    }

    @Override
    public void updateLargeModeEnd(int progress) {
        // adPlaying is passed along so the large-mode ending can take an advert that is still
        // playing into account.
        setLargeModeEnd(progress, adPlaying, adverConfig);
    }

    @Override
    public void initView() {
        super.initView();
        // Injection must happen before the presenter is used on the next line.
        getViewerComponent().inject(this);

        presenter.onRadioItemSelected(this);

        // The layout is inflated only after the super call and injection, and every findViewById
        // below depends on it.
        inflate(getContext(), R.layout.layout_view_play_iqiyi, this);
        coverImage = findViewById(R.id.image_view_play_video_iqiyi_cover);
        // Negative margins let the cover spread a few scaled pixels past the view's edges on each
        // side.
        ScreenScaler.setScaledMargins(coverImage, -8, -8, -8, -8);
        logoImage = findViewById(R.id.image_view_play_video_iqiyi_logo);
        presenter.requestAdvert();
        createTopInfoTip();
        createLoadingView();
        createNoticeView();
        createOptionTipView();
        createRandomViews();
        createProgressBar();
        createOverlayView();
        // Sets the seek step and registers the bus subscriptions. Because initView runs it once,
        // the subscriptions are created once per view until release.
        initDefaults();
    }

    @Override
    public void onPlayViewClick(@Nullable View randomPlayHighlightedView) {
        super.onPlayViewClick(randomPlayHighlightedView);

        // Without a controller or player a click does nothing.
        if (controller == null || controller.getPlayer() == null) {
            return;
        }

        // Inside the main screen a click never reaches the player. It opens the play-list dialog
        // or refreshes the embedded playback, depending on the cached flag.
        if (getHostActivity() != null && getHostActivity() instanceof KSMainActivity) {
            if (ResourceUtil.getCachedFlag()) {
                showMainNavigation();
            } else {
                refreshMainView();
            }
            return;
        }


        // An ad playing in full screen, or the overlay being visible, sends the click to the pay
        // page.
        if ((isFullScreen() && controller.getPlayRecord().playStatus == 4) || isOverlayVisible()) {
            notifyPayRequired(false);
            openPayPage(false);
            return;
        }
        // During a trial, a click also opens the pay page instead of pausing.
        if (isPreviewActive()) {
            notifyPayRequired(false);
            openPayPage(false);
            return;
        }

        // isPlayerReady always returns true, so only the controller lock stops the click here. The
        // play record is logged for tracing.
        if (isPlayerLocked() || !isPlayerReady()) {
            PlaybackState playStateDesc = controller.getPlayRecord();
            if (playStateDesc != null) {
                Log.d("fx_test", "playStateDesc:" + playStateDesc);
            }
            return;
        }
        getMediaPlayer().isAdPlaying();
        Log.d("fx_test", "mediaPlayer.isPlaying():" + getMediaPlayer().isPlaying() + ":" + getMediaPlayer().isPaused());
        // A seek still waiting to be committed is carried out at once by posting the runnable. The
        // click then only hides the bars and does not toggle pause.
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            post(pendingRunnable);
            topInfoTip.setVisibility(GONE);
            largeProgressBar.setVisibility(GONE);
            smallProgressBar.setVisibility(GONE);
            return;
        }
        togglePlayPause();
    }

    @Override
    public void showBitStreamFailed() {
        hideOptionTip();
    }

    @Override
    public void seekToAdjustedProgress() {
        // Resets seek acceleration so the next run of seek keys starts again at the base step.
        seekMultiplier = 1.0f;
        if (isPlayerLocked() || !isPlayerReady()) {
            return;
        }
        long current = getCurrentProgress();
        // Example: duration 600000 and current 600000 gives 597000, so a seek never lands exactly
        // on the end.
        if (current >= getMediaPlayer().getDuration()) {
            current = getMediaPlayer().getDuration() - 3000;
        }
        // Seeks stay 5 s inside the trial. With previewTime 360000 and current 370000 the target
        // becomes 355000. Trials of 5000 ms or less skip this rule.
        if (current >= previewTime && previewTime > 5000) {
            current = previewTime - 5000;
        }
        // Both adjustments can go negative, for example with a duration under 3000, so the result
        // is clamped to 0.
        current = current < 0 ? 0 : current;
        Log.d("fx_test", "seekto:" + current);
        getMediaPlayer().seekTo(current);
        // The progress ticker is restarted because seekByStep cancelled it while the user was
        // seeking.
        startProgressTimer();
        pendingRunnable = null;
    }

    @Override
    public boolean onUpKeyEvent() {

        // Up is consumed only when a host implementing PlayerControl can take it. Without a
        // player, or during an ad, it returns false without acting.
        if (controller == null) {
            return false;
        }

        IMediaPlayer mediaPlayer = controller.getPlayer();

        if (mediaPlayer == null || mediaPlayer.isAdPlaying()) {
            return false;
        }

        if (getHostActivity() != null && getHostActivity() instanceof PlayerControl) {
            ((PlayerControl) getHostActivity()).release();

            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);


            return true;
        }

        return super.onUpKeyEvent();
    }

    @Override
    public boolean onDownKeyEvent() {

        // Same guards as the up key: no controller, no player or an ad playing returns false.
        if (controller == null) {
            return false;
        }

        IMediaPlayer mediaPlayer = controller.getPlayer();

        if (mediaPlayer == null || mediaPlayer.isAdPlaying()) {
            return false;
        }

        if (getHostActivity() != null && getHostActivity() instanceof PlayerControl) {
            ((PlayerControl) getHostActivity()).showRecommendSetting();


            ViewUtils.hideView(topInfoTip);
            ViewUtils.hideView(largeProgressBar);

            return true;
        }
        if (getHostActivity() != null && getHostActivity() instanceof KSMainActivity) {
            ((KSMainActivity) getHostActivity()).randomFragment.moveSelection(true);
            return true;
        }
        return super.onDownKeyEvent();
    }

    @Override
    public boolean onLeftKeyEvent() {
        // The main activity swallows left, right and back keys so the embedded player does not
        // handle them.
        if (getHostActivity() != null && getHostActivity() instanceof KSMainActivity) {
            return true;
        }
        return super.onLeftKeyEvent();
    }

    @Override
    public boolean onRightKeyEvent() {
        if (getHostActivity() != null && getHostActivity() instanceof KSMainActivity) {
            return true;
        }
        return super.onRightKeyEvent();
    }

    @Override
    public boolean onMenuKeyEvent() {
        // The same pay condition as in onPlayViewClick, so the menu key also opens the pay page
        // while an ad plays in full screen or the overlay is up.
        if ((isFullScreen()
                && controller.getPlayRecord().playStatus == 4)
                || isOverlayVisible()) {
            notifyPayRequired(false);
            openPayPage(false);
            return true;
        }
        return super.onMenuKeyEvent();
    }

    @Override
    public boolean onBackKeyEvent() {
        if (getHostActivity() != null && getHostActivity() instanceof KSMainActivity) {
            return true;
        }
        return super.onBackKeyEvent();
    }

    @Override
    public boolean onPreviousKeyEvent() {
        if (getHostActivity() != null && getHostActivity() instanceof KSMainActivity) {
            ((KSMainActivity) getHostActivity()).randomFragment.moveSelection(false);
            return true;
        }
        return super.onPreviousKeyEvent();
    }

    @Override
    public void setVideoStream(VideoStream videoStream) {
        // Nothing happens when the requested definition is already the selected one.
        if (videoStream.getDefinition() == IqiyiPlayerManager.getInstance().getPlayerState().selectedIndex.intValue()) {
            return;
        }
        try {
            // The current bit stream is cloned so that only its definition changes while the audio
            // stream stays. Any failure, including clone failure, is printed and dropped.
            BitStream bitStream = (BitStream) IqiyiPlayerManager.getInstance().getPlayerState().bitStream.clone();

            bitStream.getVideoStream().setDefinition(videoStream.getDefinition());
            // Marked automatic before the switch so that the change callback knows not to treat it
            // as a user choice.
            autoBitStreamChanging = true;
            IMediaPlayer imediaPlayer = getMediaPlayer();
            imediaPlayer.switchBitStream(bitStream);
            // The chosen definition is saved to preferences so it can be reused for later
            // automatic changes.
            SpUtil.putInt(SpUtil.SpKey.SP_KEY_AUTO_CHANGE_BITSTREAM_DEFINITION, videoStream.getDefinition());
            Log.d("fx_test", "onRequestAutoChangeBitStream" + videoStream.getDefinition());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPlayPrepare(String tvId) {
        // Each prepare is tracked with its tvId and resets the view for a new title: loading
        // shown, trial cleared, cover shown and old seek thumbnails dropped.
        StatsTracker.getInstance().trackEventWithLabel("play", tvId);
        showLoadingView();
        resetPreviewTime();
        resetPlayView();
        setVideoLoaded(false);
        largeProgressBar.setSeekUrl(null, 0L);
        // The batch list is pushed again because the jump config, and so the entry to check, may
        // have changed.
        pushBatchPlayInfo();
    }

    @Override
    public void jumpTo(@Nullable JumpConfig jumpConfig, boolean isLand) {
        if (isLand) {
            // Switching the window to mode 1 happens before playback starts, so the new video
            // opens in landscape.
            controller.onWindowChange(1);
        }
        // Clears the child-mode retry counters, so each new jump can again use up one remaining
        // episode in the heartbeat.
        resetRetry();
        this.pendingJumpConfig = jumpConfig;
        playPendingJump();
    }

    /**
     * Returns true only when a stored config was started. Nothing starts while the host reports
     * itself paused, and in that case the config is kept for a later call.
     */
    public boolean playPendingJump() {
        // The host is checked through getContext(), not getHostActivity().
        if (getContext() instanceof PlayerControl) {
            if (((PlayerControl) getContext()).isPaused()) {
                return false;
            }
        }
        if (pendingJumpConfig != null) {
            controller.startPlayback(pendingJumpConfig);
            pendingJumpConfig = null;
            return true;
        }
        return false;
    }

    @Override
    public void showAdvert(AdverConfigInfo adverConfig) {
        this.adverConfig = adverConfig;
    }

    @Override
    public void showPeriodList(List<PreviewEntity> previewEntities) {
        Log.d("fx_test", "makeSeekPreviewDate count = " + previewEntities.size() + " previewEntities = " + previewEntities);
        largeProgressBar.updatePreviews(previewEntities);
    }

    @Override
    public void onSeekKeyDown(boolean forward) {
        // Only the first key press turns on the bubble. Repeats reuse it and just seek further.
        getProgressBarLargeMode().setShowBubble(true);
        seekByStep(forward);
    }

    @Override
    public void onSeekKeyRepeat(boolean forward) {
        seekByStep(forward);
    }

    public final void seekByStep(boolean forward) {
        // Returns without seeking when the controller reports itself locked.
        if (isPlayerLocked() || !isPlayerReady()) {
            return;
        }
        updateProgressBarVisibility();
        // The ticker is stopped so it does not overwrite the bar's position while the user is
        // seeking.
        cancelProgressTimer();
        long currentProgress = getCurrentProgress();
        // The step grows with every repeated seek, up to six times the base step
        seekMultiplier += 0.15;
        seekMultiplier = seekMultiplier >= 6 ? 6 : seekMultiplier;
        // Example: with seekStep 10000 the first press gives multiplier 1.15 and moves 11500 ms,
        // so 50000 becomes 61500. After 34 presses the multiplier is capped at 6, or 60000 ms a
        // press.
        currentProgress = (long) (forward ? currentProgress + seekStep * seekMultiplier : currentProgress - seekStep * seekMultiplier);
        // Overshooting the end clamps 3 s before it. With max 60000 and a target of 70500 the
        // result is 57000.
        if (currentProgress > getMaxProgress()) {
            currentProgress = (int) (getMaxProgress() - 3000);
        }
        currentProgress = currentProgress < 0 ? 0 : currentProgress;
        // Only the bars move here. The player seeks later in seekToAdjustedProgress.
        setCurrentProgress(currentProgress);
    }


    public boolean isOverlayVisible() {
        return overlayView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showLoadError() {
        showLoadingView();
    }

    public final void pushBatchPlayInfo() {
        // The check needs a non-empty batch list and a current jump config. The config's param is
        // cast to IQiyiJumpParam, so it must be of that type.
        if (controller == null || CollectionUtils.isEmpty(batchPlayInfoList)) {
            return;
        }
        JumpConfig config = controller.getJumpConfig();
        if (config == null) {
            return;
        }
        presenter.checkInPlayList(batchPlayInfoList, (IQiyiJumpParam) config.getParam());
    }


    public final void startHeartbeatTimer() {
        // Runs only in child mode and never twice at once.
        if (!ChildrenModeHelper.isChildMode() || heartbeatTimer != null) {
            return;
        }
        // Ticks every 60 s. Each tick on which playback is running uses up child time.
        Observable.interval(60L, 60L, TimeUnit.SECONDS)
                .compose(RxTransformers.networkObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        heartbeatTimer = disposable;
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        // Ticks while paused or stopped are ignored, so only playback time is
                        // counted.
                        if (playing) {
                            boolean isTimeLimitFinished = ChildTimeLimit.Companion.useRemainingTime();
                            retryCount++;
                            // On the second counted minute after resetRetry, one remaining episode
                            // is taken once, and retryEnabled then blocks further decrements for
                            // this title.
                            if (retryEnabled && retryCount >= 2) {
                                retryEnabled = false;
                                ChildTimeLimit.Companion.decrementRemainEpisode();
                            }
                            // While the time limit reports finished and the time is still in the
                            // allowed bucket, playback goes on. Otherwise playing is cleared and
                            // the timeout screen opens.
                            if (isTimeLimitFinished && ChildTimeLimit.Companion.isInTimeBucket()) {
                                return;
                            }
                            playing = false;

                            TimeOutTipActivity.Companion.start(getContext());
                        }
                    }
                });
    }

    public final void cancelHeartbeat() {
        // Nulling the handle lets startHeartbeatTimer start a fresh heartbeat later.
        if (heartbeatTimer != null && !heartbeatTimer.isDisposed()) {
            heartbeatTimer.dispose();
            heartbeatTimer = null;
        }
    }

    @Override
    public void onScreenModeChanged(boolean isLand) {
        super.onScreenModeChanged(isLand);
        // Bar visibility and max both depend on largeMode, so they are recomputed after the mode
        // changes.
        updateProgressBarVisibility();
        updateDuration();
        if (isLand) {
            // The logo shows only in the non-landscape mode.
            logoImage.setVisibility(GONE);
        } else {
            logoImage.setVisibility(VISIBLE);
        }
        if (noticeView != null) {
            // A notice of view type 2 asks the presenter to prepare again after the mode change.
            if (noticeView.getViewType() == 2) {
                presenter.requestPrepare();
            }
        }
    }

    @Override
    public void createProgressBar() {
        super.createProgressBar();
        // Defaults to showing the small bar in full screen when the preference was never set.
        fullScreenSmallProgressShow = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SHOW_PROGRESS, true);
        if (largeProgressBar != null) {
            largeProgressBar.setOnMakeSeekListener(this);
        }
    }

    public final void cancelProgressTimer() {
        // The handle is not nulled, so callers can rely only on the timer being stopped.
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
        }
    }


    public final void updateProgressBarVisibility() {
        // Hidden-bar mode: a LiveSimpleActivity host still shows the top tip and requests periods,
        // while all other hosts hide everything.
        if (progressBarHidden) {
            if (getContext() != null && getContext() instanceof LiveSimpleActivity) {
                topInfoTip.setVisibility(View.VISIBLE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(GONE);
                presenter.requestPeriod();
            } else {
                topInfoTip.setVisibility(GONE);
                largeProgressBar.setVisibility(GONE);
                smallProgressBar.setVisibility(GONE);
            }
        } else {
            if (largeMode) {
                // In large mode an inactive player shows only the small bar, by the user setting.
                // Active playback shows the tip and large bar and requests periods for the
                // thumbnails.
                if (isPlaybackInactive()) {
                    topInfoTip.setVisibility(GONE);
                    largeProgressBar.setVisibility(GONE);
                    Log.d("fx_test", "setProgressBarVisibility isFullScreenSmallProgressShow:" + fullScreenSmallProgressShow);
                    smallProgressBar.setVisibility(fullScreenSmallProgressShow ? VISIBLE : INVISIBLE);
                } else {
                    topInfoTip.setVisibility(VISIBLE);
                    largeProgressBar.setVisibility(VISIBLE);
                    smallProgressBar.setVisibility(INVISIBLE);
                    presenter.requestPeriod();
                }
            } else {
                // In small mode the small bar appears only while playback is active and the host
                // has asked for it through setSmallProgressShow.
                if (isPlaybackInactive()) {
                    topInfoTip.setVisibility(GONE);
                    largeProgressBar.setVisibility(GONE);
                    smallProgressBar.setVisibility(GONE);
                } else {
                    topInfoTip.setVisibility(GONE);
                    largeProgressBar.setVisibility(GONE);
                    smallProgressBar.setVisibility(smallProgressVisible ? VISIBLE : GONE);
                }
            }
        }
    }

    public final boolean isPlaybackInactive() {
        // Inactive means the bar for the current mode has no duration yet, or the status is ad
        // (4), completed (3) or after an ad (0). Paused (2) and playing (1) count as active.
        int playState = controller.getPlayRecord().playStatus;
        return (largeMode && largeProgressBar.getMax() <= 0)
                || (!largeMode && smallProgressBar.getMax() <= 0)
                || (playState == 4 || playState == 3 || playState == 0);
    }

    @SuppressLint("CheckResult")
    public final void registerEventListeners() {

        // Each event type gets its own Flowable, kept in a field so release can unregister it.
        // Every handler runs through the network and db schedulers.
        languageEventSubscription = RxBus.get().register(IQiyiPlaySwitchLanguageEvent.class);
        languageEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    Log.d("fx_test", "switchLanguageFlowable t = " + t.getLanguageId() + "  str = " + t.getLanguageName());
                    IMediaPlayer mediaPlayer = getMediaPlayer();
                    // The audio stream is looked up by language id and set on a clone of the
                    // current bit stream. When the audio map is null the event is ignored.
                    Map<String, AudioStream> audioStreamList = IqiyiPlayerManager.getInstance().getAudioStreams();
                    if (audioStreamList != null) {
                        AudioStream audioStream = audioStreamList.get(t.getLanguageId());
                        BitStream bitStream = (BitStream) IqiyiPlayerManager.getInstance().getPlayerState().bitStream.clone();
                        bitStream.setAudioStream(audioStream);
                        // The flag makes the change callback include the language id in its finish
                        // event.
                        bitStreamSwitching = true;
                        mediaPlayer.switchBitStream(bitStream);
                        showMessage("正在为您切换" + t.getLanguageName());
                    }
                });

        bitStreamEventSubscription = RxBus.get().register(IQiyiPlaySwitchBitStreamEvent.class);
        bitStreamEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    Log.d("fx_test", "switchBitStreamFlowable t = " + t.getBitStreamId() + "  str = " + t.getBitStreamStr());
                    IMediaPlayer mediaPlayer = getMediaPlayer();
                    Map<Integer, VideoStream> videoStreamMap = IqiyiPlayerManager.getInstance().getVideoStreams();
                    // Before any stream list has arrived, the requested id is only remembered, to
                    // be applied when the list comes. An id missing from a known map is ignored.
                    if (videoStreamMap == null) {
                        pendingBitStreamId = t.getBitStreamId();
                    } else if (videoStreamMap.get(t.getBitStreamId()) != null) {
                        BitStream bitStream = (BitStream) IqiyiPlayerManager.getInstance().getPlayerState().bitStream.clone();
                        bitStream.getVideoStream().setDefinition(t.getBitStreamId());
                        mediaPlayer.switchBitStream(bitStream);
                        Log.d("change", "change :Value : " + t.getBitStreamId() + " key ：" + videoStreamMap.get(t.getBitStreamId()));
                        showMessage("正在为您切换" + t.getBitStreamStr());
                    }
                });

        videoRationEventSubscription = RxBus.get().register(IQiYiPlaySwitchVideoRationEvent.class);
        videoRationEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    // Requests carrying the unknown ratio id are dropped, so the player's ratio is
                    // left unchanged.
                    if (controller != null
                            && !t.getRationId().equals(IQiYiPlaySwitchVideoRationEvent.UNKNOWN_RATION_ID)) {
                        Log.d("fx_test", "onNextCompat: --t.getRationId()--" + t.getRationId());
                        controller.setVideoRatio(t.getRationId().intValue());
                    }
                });

        skipTailEventSubscription = RxBus.get().register(IQiyiPlaySkipTailEvent.class);
        skipTailEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    IMediaPlayer mediaPlayer = getMediaPlayer();
                    boolean skip = t.isSkipTail();
                    // The skip setting goes to both the media player and the controller. The
                    // controller's play record provides skipHeadAndTail and tailTime to
                    // checkNextEpisodeTrigger.
                    mediaPlayer.setSkipHeadAndTail(skip);
                    controller.setSkipHeadAndTail(skip);
                });

        playRateEventSubscription = RxBus.get().register(IQiyiPlaySwitchPlayRateEvent.class);
        playRateEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    IMediaPlayer mediaPlayer = getMediaPlayer();
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Speed changes apply only while content is playing or paused, not while idle
                    // or stopped.
                    if (!mediaPlayer.isPlaying() && !mediaPlayer.isPaused()) {
                        return;
                    }
                    float speed = t.getSpeed();
                    // The SDK rate is a percentage integer, so speed 1.5 becomes 150. An
                    // unsupported type of 0 means success: the speed is stored and the finish
                    // event posted.
                    if (mediaPlayer.setRate((int) (speed * 100)).unSupportedType() == 0) {
                        if (speed == 1.0f) {
                            showTipMessage(String.format("已切换至%s倍速", speed));
                        } else {
                            showTipMessage(String.format("已切为%s倍播放，若设备能力限制导致播放效果不佳请切回1.0倍速", speed));
                        }
                        IqiyiPlayerManager.getInstance().getPlayerState().speed = speed;
                        RxBus.get().post(new IQiyiSwitchPlayRateFinishEvent(speed));
                    } else {
                        showTipMessage("倍速切换失败，当前设备不支持倍速功能！");
                    }
                });

        loginEventSubscription = RxBus.get().register(IQiyiAccountLoginEvent.class);
        loginEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    Log.d("fx_test", "uiQiyiAccountLoginFlowable isVip = " + t.isVip);
                    // On a VIP login the current jump config becomes pending. For a VIP title its
                    // start time is set so the later restart continues where the viewer left off.
                    if (t.isVip && controller != null) {
                        pendingJumpConfig = controller.getJumpConfig();
                        if (pendingJumpConfig != null
                                && pendingJumpConfig.getParam() != null
                                && pendingJumpConfig.getParam() instanceof IQiyiJumpParam
                                && ((IQiyiJumpParam) pendingJumpConfig.getParam()).isVip()) {
                            IQiyiJumpParam jumpParam = (IQiyiJumpParam) pendingJumpConfig.getParam();
                            // After a trial ended, the position is previewTime, because the player
                            // position may already be reset. Otherwise it is the live position.
                            // The flag is cleared after one use.
                            if (resumeFromPreview) {
                                jumpParam.setPlayStartTime(previewTime);
                            } else {
                                jumpParam.setPlayStartTime(getMediaPlayer().getCurrentPosition());
                            }
                            resumeFromPreview = false;
                        }
                    }
                });

        nextEventSubscription = RxBus.get().register(IQiyiPlayNextEvent.class);
        nextEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    if (controller != null) {
                        // The timeout tip is shown before moving on, the same order onCompleted
                        // uses.
                        ChildTimeLimit.Companion.showTimeOutTip(getContext());
                        JumpConfig config = controller.getJumpConfig();
                        presenter.jumpToNextPlay(batchPlayInfoList, config, autoSmall);
                    }
                });

        fullScreenProgressEventSubscription = RxBus.get().register(IQiyiPlayFullScreenBottomProgressBarVisibleEvent.class);
        fullScreenProgressEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    // Applies the setting at once. updateProgressBarVisibility uses the same flag
                    // on its next run.
                    fullScreenSmallProgressShow = t.getVisible();
                    Log.d("fx_test", "rxbus isFullScreenSmallProgressShow:" + fullScreenSmallProgressShow);
                    if (fullScreenSmallProgressShow) {
                        smallProgressBar.setVisibility(VISIBLE);
                    } else {
                        smallProgressBar.setVisibility(INVISIBLE);
                    }
                });
        starPointEventSubscription = RxBus.get().register(IQiyiPlayStarPointEvent.class);
        starPointEventSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(t -> {
                    Log.d("fx_test", "IQiyiPlayStarPointEvent data:" + t.getData());
                    // A null payload clears the star point on both bars.
                    getProgressBarLargeMode().setStarValuePoint(t.getData());
                    getProgressBarSmallMode().setStarValuePoint(t.getData());
                    if (t.getData() != null) {
                        // The selected id goes into shared player state so setCurrentProgress and
                        // onStarValuePointsInfoReady can match it later.
                        IqiyiPlayerManager.getInstance().getPlayerState().extraInfo = t.getData().getID();
                        long currentProgress = getCurrentProgress();
                        // Seeks to the next star line when progress is before it and stays put
                        // when inside one. Example: lines [10000,40000] and [70000,90000] with
                        // progress 50000 seek to 70000, while progress 20000 stays.
                        for (IStarValuePoint.SvpStarLine item : t.getData().getSvpStarLineList()) {
                            if (currentProgress < item.mStartPosition) {
                                setCurrentProgress(item.mStartPosition);
                                seekToAdjustedProgress();
                                break;
                            }
                            if (currentProgress < item.mEndPosition) {
                                break;
                            }

                        }
                        // Arms the name toast for the next line end. The finish event carries the
                        // id, or an empty id when the point was cleared.
                        starTipPending = true;
                        RxBus.get().post(new IQiyiSwitchStarPointFinishEvent(t.getData().getID()));
                    } else {
                        IqiyiPlayerManager.getInstance().getPlayerState().extraInfo = "";
                        starTipPending = false;
                        RxBus.get().post(new IQiyiSwitchStarPointFinishEvent(""));
                    }
                });
    }


    public final boolean update4kOption() {
        // Preparation is requested again only with preview type 4 and a known stream map that has
        // definition 10. It returns true when that request is made.
        if (controller.getPlayRecord().previewType != 4) {
            return false;
        }
        Map<Integer, VideoStream> videostreamMap = IqiyiPlayerManager.getInstance().getVideoStreams();
        if (videostreamMap == null) {
            return false;
        }
        if (videostreamMap.get(10) == null) {
            return false;
        }
        presenter.requestPrepare();
        return true;

    }

    @Override
    public void seekToPosition(long time) {
        // The player seeks before the base class updates its own state.
        getMediaPlayer().seekTo(time);
        super.seekToPosition(time);
    }


    public final boolean isPreviewActive() {
        // Any positive trial length counts as an active trial. resetPreviewTime clears it on every
        // prepare.
        return previewTime > 0;
    }

    public final void resetPreviewTime() {
        previewTime = 0;
    }

    @Override
    public void showMessage(String message) {
        // Blank messages are skipped by the toast helper named for that.
        ToastUtils.showToastIfNotEmpty(message);
    }


    public void notifyPayRequired(boolean replayForPreview) {
    }

    public void openPayPage(boolean replayForPreview) {
        // A call with true, from completion or error, opens at most one page while firstWatch is
        // set. User calls with false always open one.
        if (controller == null) {
            return;
        }
        if (controller.getJumpConfig() != null && controller.getJumpConfig().getParam() instanceof IQiyiJumpParam) {
            IQiyiJumpParam param = (IQiyiJumpParam) controller.getJumpConfig().getParam();
            // isTvod 1 sends the viewer to the single-purchase page of the detail activity. Other
            // titles open the VIP page.
            if (param.getIsTvod() == 1) {
                if (replayForPreview && !firstWatch) {
                    return;
                }
                openPlayDetail(param.getTvId());
                firstWatch = false;
            } else {
                if (replayForPreview && !firstWatch) {
                    return;
                }
                firstWatch = false;
                openVipPayPage();
            }
        }
    }

    public final void openPlayDetail(String tvId) {
        // Only the two detail activities can open single purchase. In any other host the call does
        // nothing.
        if (getContext() instanceof PlayDetailActivity) {
            ((PlayDetailActivity) getContext()).openSingleBuy();
        } else if (getContext() instanceof PlayDetailFullScreenActivity) {
            ((PlayDetailFullScreenActivity) getContext()).openSingleBuy();
        }
    }

    public final boolean isPlayerLocked() {
        return controller.isLocked();
    }

    public final boolean isPlayerReady() {
        // Returns true unconditionally, so the readiness checks elsewhere come down to the lock
        // check.
        return true;
    }

    public final void updateDuration() {
        if (getMediaPlayer() == null) {
            return;
        }
        duration = getMediaPlayer().getDuration();
        // The duration is also copied as a string into PlayStats.
        PlayStats.videoDuration = String.valueOf(duration);
        // Large mode sets both bars' max because the small bar may show in full screen too. Small
        // mode sets only the small bar.
        if (largeMode) {
            if (largeProgressBar != null) {
                largeProgressBar.setMax(duration);
            }

            if (smallProgressBar != null) {
                smallProgressBar.setMax(duration);
            }
        } else {
            if (smallProgressBar != null) {
                smallProgressBar.setMax(duration);
            }
        }
    }


    @Override
    public void onStopped(IMediaPlayer mediaPlayer, IMedia media) {

        playing = false;
        // Keeps the stopped video's config pending so playPendingJump can start it again.
        pendingJumpConfig = controller.getJumpConfig();
    }

    @Override
    public void onBufferStarted(IMediaPlayer mediaPlayer, IMedia iMedia) {
        Log.d("fx_test", "onBufferStarted:iMedia:" + iMedia + "：" + getMediaPlayer().getCurrentPosition() + "：" + getMediaPlayer().getCurrentPosition());
        // The ticker stops during buffering so the bars do not keep moving. onBufferEnd starts it
        // again.
        cancelProgressTimer();
        showBufferingView();
    }

    @Override
    public void onBufferEnd(IMediaPlayer mediaPlayer, IMedia iMedia, BufferInfo bufferInfo) {
        hideLoadingView();
        hideBufferingView();
        startProgressTimer();
        Log.d("fx_test", "onBufferEnd:Media:" + iMedia + "：" + getMediaPlayer().getCurrentPosition() + "：" + getMediaPlayer().getCurrentPosition());

    }


    @Override
    public void onStarValuePointsInfoReady(IMediaPlayer mediaPlayer, IMedia iMedia, List<IStarValuePoint> list) {
        Log.d("fx_test", "onStarValuePointsInfoReady list:" + list);
        // The new list is stored, then any star point selected earlier, held by id in extraInfo,
        // is looked up in it.
        IqiyiPlayerManager.getInstance().setStarValuePoints(list);
        String extraInfo = IqiyiPlayerManager.getInstance().getPlayerState().extraInfo;
        if (!StringUtils2.isEmpty(extraInfo)) {
            boolean found = false;
            for (IStarValuePoint point : list) {
                if (extraInfo.equals(point.getID())) {
                    // When the same id is found, both bars get the point and playback seeks to the
                    // start of its first line, when it has any.
                    getProgressBarLargeMode().setStarValuePoint(point);
                    getProgressBarSmallMode().setStarValuePoint(point);
                    if (!CollectionUtils.isEmpty(point.getSvpStarLineList())) {
                        setCurrentProgress(point.getSvpStarLineList().get(0).mStartPosition);
                        seekToAdjustedProgress();
                    }
                    found = true;
                    break;
                }
            }
            // A selected id that is not in the new list is cleared from the bars and from shared
            // state.
            if (!found) {
                getProgressBarLargeMode().setStarValuePoint(null);
                getProgressBarSmallMode().setStarValuePoint(null);
                IqiyiPlayerManager.getInstance().getPlayerState().extraInfo = "";
            }
        } else {
            getProgressBarLargeMode().setStarValuePoint(null);
            getProgressBarSmallMode().setStarValuePoint(null);
            IqiyiPlayerManager.getInstance().getPlayerState().extraInfo = "";
        }

    }

    @Override
    public void onAdInfo(IMediaPlayer iMediaPlayer, int adType, Object adInfo) {
        Log.d("fx_test", "onAdInfo 11:" + adInfo);
    }

    @Override
    public void onAdStarted(IMediaPlayer iMediaPlayer, IMedia iMedia, int adType) {
        // Notifies the listener, then marks the ad status 4 that the click and menu pay checks
        // look for.
        if (playListener != null) {
            playListener.onAdStarted();
        }
        controller.getPlayRecord().playStatus = 4;
        adPlaying = true;
        hideLoadingView();
        hideBufferingView();
        showNoticeTip(false, "");
        // Hides the cover so the ad is visible. setCoverVisible allows this because the status is
        // 4, not 0 or 3.
        setVideoLoaded(true);
        // The advert config is shown only if it is not already on screen.
        if (!isAdverShown()) {
            showAdverConfig(adverConfig);
        }
    }

    @Override
    public void onAdEnd(IMediaPlayer iMediaPlayer, IMedia iMedia, int adType) {
        if (playListener != null) {
            playListener.onAdEnded();
        }
        // Status 0 keeps the cover up and the bars inactive until onStarted sets 1. The loading
        // view fills the gap.
        controller.getPlayRecord().playStatus = 0;
        adPlaying = false;
        showLoadingView();
    }

    @Override
    public void onStarted(IMediaPlayer mediaPlayer, IMedia iMedia, boolean b) {
        if (playListener != null) {
            playListener.onStarted();
        }
        if (largeProgressBar != null) {
            // The large bar's max is refreshed at start because the duration is known once content
            // begins.
            largeProgressBar.setMax(mediaPlayer.getDuration());
        }
        controller.getPlayRecord().playStatus = 1;
        adPlaying = false;
        setVideoLoaded(true);
        showNoticeTip(false, "");
        startProgressTimer();
        getProgressBarLargeMode().setPlayState(1);
        hideLoadingView();
        hideBufferingView();

        //设置码流
        if (IqiyiPlayerManager.getInstance().getVideoStreams() != null) {
            // needSelectBitStream is a one-shot request for the presenter's default pick, with a
            // null id. It takes priority over a definition queued from the bus.
            if (controller.getPlayRecord().needSelectBitStream) {
                controller.getPlayRecord().needSelectBitStream = false;
                presenter.requestBitStream(IqiyiPlayerManager.getInstance().getVideoStreams(), null);
            } else if (pendingBitStreamId != null) {
                presenter.requestBitStream(IqiyiPlayerManager.getInstance().getVideoStreams(), pendingBitStreamId);
                pendingBitStreamId = null;
            }
        }
        // The heartbeat counts child time only while this flag is set.
        playing = true;
        startHeartbeatTimer();
    }

    @Override
    public void onPaused(IMediaPlayer mediaPlayer, IMedia iMedia) {
        controller.getPlayRecord().playStatus = 2;
        playing = false;
        getProgressBarLargeMode().setPlayState(2);
    }

    @Override
    public void onPreviewInfoReady(IMediaPlayer mediaPlayer, IMedia iMedia, int previewType, int previewTime, int defPreTime) {
        // Stores the trial length for this media. The other fields depend on the preview type.
        this.previewTime = previewTime;
        controller.getPlayRecord().previewType = previewType;
        Log.d("fx_test", "previewType:" + previewType + ":time:" + previewTime + ":" + iMedia.isVip());
        // Type 1 means no viewing right, and only a short system toast is shown.
        if (previewType == 1) {
            Toast.makeText(getContext(), "您没有权限观看该影片", Toast.LENGTH_SHORT).show();
        } else if (previewType == 3 || previewType == 2) {
            this.previewTime = previewTime;
            // The trial tip shows once per title: lastTvId is updated at the end, so a repeat
            // callback for the same tvId stays quiet. previewTime 360000 shows 6 minutes.
            if (lastTvId == null || !StringUtils2.equalsSafe(lastTvId, iMedia.getTvId())) {
                showTipMessage("您可试看前" + previewTime / 1000 / 60 + "分钟");
            }
        } else if (previewType == 4) {
            // Type 4 with a valid VIP shows the ad-skip tip only for play flag 0 and not for short
            // videos.
            if (PlayUtils.isVipValid("1")) {
                if (controller.getPlayFlag() == 0 && !isShortVideo) {

                    showTipMessage("尊贵的会员，已为你跳过广告");
                }
            }
        }

        lastTvId = iMedia.getTvId();
    }

    /**
     * tvId of the last media that reported preview info, used to show the trial tip once per
     * title.
     */
    public String lastTvId;

    @Override
    public void onCompleted(IMediaPlayer mediaPlayer, IMedia preMedia, IMedia nextMedia) {
        // Status 3 keeps the cover visible and marks the bars inactive.
        controller.getPlayRecord().playStatus = 3;
        Log.d("fx_test", "onCompleted ===" + previewTime);
        // A finished trial is not a real end. The resume flag is set, a buy or VIP notice is shown
        // by title type, the ticker stops and playback is stopped.
        if (isPreviewActive()) {
            resumeFromPreview = true;
            String text;
            if (controller != null) {
                JumpConfig config = controller.getJumpConfig();
                if (config != null && config.getParam() != null && config.getParam() instanceof IQiyiJumpParam) {
                    int isTvod = ((IQiyiJumpParam) controller.getJumpConfig().getParam()).getIsTvod();
                    if (isTvod == 1) {
                        text = "试看结束,请购买本片";
                    } else {
                        text = "试看结束,请开通会员";
                    }
                } else {
                    text = "试看结束,请开通会员";
                }
            } else {
                text = "试看结束,请开通会员";
            }
            showNoticeTip(true, text);
            cancelProgressTimer();
            stopPlay();
        }
        setVideoLoaded(false);
        hideBufferingView();
        hideLoadingView();
        updateProgressBarVisibility();
        // After a trial the pay page opens automatically, at most once per firstWatch, and the
        // next episode is not started.
        if (isPreviewActive()) {
            openPayPage(true);
            return;
        }
        JumpConfig config = controller.getJumpConfig();
        // A normal end shows the child timeout tip, asks the presenter for the next item and then
        // notifies the listener.
        ChildTimeLimit.Companion.showTimeOutTip(getContext());
        presenter.jumpToNextPlay(batchPlayInfoList, config, autoSmall);
        if (playListener != null) {
            playListener.onPlayCompleted();
        }
    }


    @Override
    public void onError(IMediaPlayer iMediaPlayer, IMedia media, ISdkError iSdkError) {
        Log.d("fx_test", "iSdkError:" + iSdkError);
        // The error helper sorts errors into four kinds. Errors needing purchase get a buy or VIP
        // notice and an automatic pay-page opening.
        if (PlayerErrorHelper.isNotRight(iSdkError)) {
            hideBufferingView();
            hideLoadingView();
            String text;
            if (controller != null && controller.getJumpConfig() != null
                    && controller.getJumpConfig().getParam() instanceof IQiyiJumpParam
                    && ((IQiyiJumpParam) controller.getJumpConfig().getParam()).getIsTvod() == 1) {
                text = "购买本片才可观看精彩内容";
            } else {
                text = "购买会员才可观看精彩内容";
            }
            showNoticeTip(true, text);
            openPayPage(true);

        } else if (PlayerErrorHelper.isPlayingOnOtherDevice(iSdkError)) {
            setVideoLoaded(false);
            String message = "账号正在其他设备播放，请退出其他设备后重试";
            ToastUtils.showToastIfNotEmpty(message);
            hideBufferingView();
            hideLoadingView();
            // The settings prompt needs an Activity context. In other contexts only the toast
            // appears.
            if (getContext() instanceof Activity) {
                PromptDialogs.showSettingsPrompt((Activity) getContext());
            }
        } else if (PlayerErrorHelper.isLocationOffline(iSdkError)) {
            setVideoLoaded(false);
            String message = "由于版权原因,您所在的地域无法观看";
            hideBufferingView();
            hideLoadingView();
            ToastUtils.showToastIfNotEmpty(message);
        } else if (PlayerErrorHelper.isOffline(iSdkError)) {
            setVideoLoaded(false);
            String message = "该影片已下架";
            hideBufferingView();
            hideLoadingView();
            ToastUtils.showToastIfNotEmpty(message);
        } else {
            // Any other error shows its message only when the helper gives a non-empty one.
            // Otherwise the loading views stay as they are.
            String msg = PlayerErrorHelper.getErrorMessage(iSdkError);
            if (!StringUtils2.isEmpty(msg)) {
                setVideoLoaded(false);
                hideBufferingView();
                hideLoadingView();
                ToastUtils.showToastIfNotEmpty(msg);
            }
        }

        // The listener hears about every error, whichever branch ran.
        if (playListener != null) {
            playListener.onError(iSdkError);
        }
    }

    @Override
    public void onSeekPreviewInfoFetched(String seekUrl) {
        Log.d("fx_test", "onSeekPreviewInfoFetched url = " + seekUrl + "  duration = " + getMediaPlayer().getDuration());
        // The duration is passed with the URL so the bar can place thumbnails along the timeline.
        largeProgressBar.setSeekUrl(seekUrl, getMediaPlayer().getDuration());
    }

    public void hideOptionTip() {
        ViewUtils.hideView(optionTipView);
    }

    public void setVideoLoaded(boolean loaded) {
        // Loaded means the cover is hidden. Unloaded shows it again.
        setCoverVisible(!loaded);
    }

    public void setCoverVisible(boolean visible) {
        if (coverImage == null) {
            return;
        }
        if (visible) {
            coverImage.setVisibility(VISIBLE);
        } else {
            // Hiding is refused while the status is 0 (after an ad) or 3 (completed), so the cover
            // stays until content really plays.
            PlaybackState playStateDesc = controller.getPlayRecord();
            if (playStateDesc != null) {
                int playState = playStateDesc.playStatus;
                if (playState == 0 || playState == 3) {
                    return;
                }
            }
            coverImage.setVisibility(GONE);
        }
    }

    public void setCoverUrl() {
        // A visible cover is replaced with a round black drawable. A hidden cover is left
        // unchanged.
        if (coverImage.getVisibility() == View.VISIBLE) {
            coverImage.setImageDrawable(DrawableFactory.createRoundDrawable(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.black)));
        }
    }

    @Override
    public void onPlayRateSupported(IMediaPlayer mediaPlayer, boolean b) {
        Log.d("fx_test", "rate support:" + b);
        PlaybackState playStateDesc = IqiyiPlayerManager.getInstance().getPlayerState();
        // locked is set as the rate-supported flag. When the local device config is enabled, its
        // rate setting overrides what the SDK reports.
        playStateDesc.locked = b;
        if (DeviceSupport.getInstance().isSupportLocal()) {
            playStateDesc.locked = DeviceSupport.getInstance().isSupportRate();
        }
        if (playStateDesc.locked) {
            // Speed 0 means nothing was chosen yet and becomes 1. Otherwise the stored speed is
            // applied again as a percentage, and errors are ignored.
            if (playStateDesc.speed == 0) {
                playStateDesc.speed = 1;
            } else {
                if (mediaPlayer != null) {
                    try {
                        int rate = (int) (playStateDesc.speed * 100);
                        mediaPlayer.setRate(rate);
                    } catch (Exception e) {

                    }
                }

            }
        }
    }


    @Override
    public void OnBitStreamChanging(IMediaPlayer mediaPlayer, IMedia iMedia, BitStream oldStream, BitStream bitStream, int i1) {
        // The change is only logged here. State is updated once OnBitStreamChanged arrives.
        if (oldStream != null && bitStream != null) {
            Log.d("fx_test", "bitStream.getDefinition()OnBitStreamChanging:" + oldStream.getVideoStream().getDefinition() + ":" + bitStream.getVideoStream().getDefinition());
        }
    }

    @Override
    public void OnBitStreamChanged(IMediaPlayer mediaPlayer, IMedia iMedia, BitStream bitStream, int i1) {
        Log.d("fx_test", "OnBitStreamChanged bitStream1 :" + bitStream);
        if (bitStream == null) {
            return;
        }
        // A manual switch to 4K shows the test dialog until it has been done once
        if (!autoBitStreamChanging && bitStream.getVideoStream().getDefinition() == 10
                && SpUtil.getInt(SpUtil.SpKey.SP_KEY_IQIYI_4K_TEST, 0) == 0) {
            HighDefinitionTestDialog dialog = new HighDefinitionTestDialog(getContext());
            dialog.setDefinition(IqiyiPlayerManager.getInstance().getPlayerState().selectedIndex.intValue(),
                    bitStream.getVideoStream().getDefinition());
            dialog.show();
        }
        // The definition, language and stream are written to shared state, where later switches
        // clone the stream from.
        IqiyiPlayerManager.getInstance().getPlayerState().selectedIndex = bitStream.getVideoStream().getDefinition();
        IqiyiPlayerManager.getInstance().getPlayerState().languageId = bitStream.getAudioStream().getLanguageId();
        IqiyiPlayerManager.getInstance().getPlayerState().bitStream = bitStream;
        // The language id goes into the finish event only for a language switch. The last argument
        // is true for user changes and false for automatic ones.
        RxBus.get().post(new IQiyiSwithBitStreamFinishEvent(0, Integer.valueOf(bitStream.getVideoStream().getDefinition()),
                bitStreamSwitching ? bitStream.getAudioStream().getLanguageId() : "", !autoBitStreamChanging));
        // Both flags are cleared after one change, so they never carry over to the next switch.
        autoBitStreamChanging = false;
        bitStreamSwitching = false;
        if (getTopInfoTip() != null) {
            // The top tip shows the name of the new definition.
            getTopInfoTip().setSubName(DefinitionUtils.getDefinitionName(bitStream.getVideoStream().getDefinition()));
        }
    }

    @Override
    public void onBitStreamSelected(IMediaPlayer mediaPlayer, IMedia iMedia, BitStream bitStream) {
        if (bitStream == null) {
            return;
        }
        // The initial selection fills the same shared state as a change does, but its finish event
        // always carries the language and is marked not user-initiated.
        IqiyiPlayerManager.getInstance().getPlayerState().selectedIndex = bitStream.getVideoStream().getDefinition();
        IqiyiPlayerManager.getInstance().getPlayerState().bitStream = bitStream;
        IqiyiPlayerManager.getInstance().getPlayerState().languageId = bitStream.getAudioStream().getLanguageId();
        RxBus.get().post(new IQiyiSwithBitStreamFinishEvent(0, Integer.valueOf(bitStream.getVideoStream().getDefinition()),
                bitStream.getAudioStream().getLanguageId(), false));
        if (getTopInfoTip() != null) {
            getTopInfoTip().setSubName(DefinitionUtils.getDefinitionName(bitStream.getVideoStream().getDefinition()));
        }
    }

    @Override
    public void onAudioStreamListUpdated(IMediaPlayer mediaPlayer, IMedia iMedia, List<AudioStream> list) {
        // Only audio type 0 is kept, keyed by language id in list order. A later entry with the
        // same id replaces an earlier one.
        if (list != null) {
            if (controller != null && controller.getPlayRecord() != null) {
                Map<String, AudioStream> audioStreamMap = new LinkedHashMap<>();
                for (AudioStream audioStream : list) {
                    if (audioStream.getAudioType() == 0) {
                        audioStreamMap.put(audioStream.getLanguageId(), audioStream);
                    }
                }
                IqiyiPlayerManager.getInstance().setAudioStreams(audioStreamMap);
            }
        }
    }

    @Override
    public void onVideoStreamListUpdated(IMediaPlayer mediaPlayer, IMedia iMedia, List<VideoStream> list) {
        if (list != null) {
            if (controller != null && controller.getPlayRecord() != null) {
                if (largeProgressBar != null) {
                    // The bar max is refreshed here too, since the list can arrive before
                    // onStarted.
                    largeProgressBar.setMax(mediaPlayer.getDuration());
                }
                Map<Integer, VideoStream> videoStreamMap = new LinkedHashMap<>();
                for (VideoStream stream : list) {
                    // 4K is left out when the device configuration does not allow it
                    if (stream.getDefinition() == 10 && DeviceSupport.getInstance().isSupportLocal()
                            && !DeviceSupport.getInstance().isSupport4K()) {
                        continue;
                    }
                    // Streams with dynamic range type 1 or 3 are not supported
                    if (stream.getDynamicRangeType() == 3 || stream.getDynamicRangeType() == 1) {
                        continue;
                    }
                    // An existing type 0 stream of the same definition is kept over other types
                    if (stream.getDynamicRangeType() != 0) {
                        VideoStream existing = videoStreamMap.get(stream.getDefinition());
                        if (existing != null && existing.getDynamicRangeType() == 0) {
                            continue;
                        }
                    }
                    videoStreamMap.put(stream.getDefinition(), stream);
                    stream.isVip();
                }
                IqiyiPlayerManager.getInstance().setVideoStreams(videoStreamMap);
                // Definitions are chosen right away only while content plays. Otherwise onStarted
                // chooses later. Automatic choice comes before a pending bus request.
                if (controller.getPlayRecord().playStatus == 1) {
                    if (DefinitionUtils.shouldAutoChangeBitstream()) {
                        presenter.requestBitStream(videoStreamMap, null);
                    } else if (pendingBitStreamId != null) {
                        presenter.requestBitStream(videoStreamMap, pendingBitStreamId);
                        pendingBitStreamId = null;
                    }
                }
                // Rechecked after every list update, because definition 10 may only now be
                // present.
                update4kOption();
            }
        }
    }

    /**
     * Heartbeat minutes counted since the last resetRetry.
     */
    public int retryCount = 0;
    /**
     * Allows the one remaining-episode decrement per title. The heartbeat clears it after use.
     */
    public boolean retryEnabled = true;

    public void resetRetry() {
        retryCount = 0;
        retryEnabled = true;
    }

    /**
     * True between onStarted and a pause, stop or timeout. The heartbeat reads it.
     */
    public boolean playing = false;

    @Override
    public void onResumed(IMediaPlayer mediaPlayer, IMedia iMedia) {

    }

    /**
     * Multiplier for seekStep that grows by 0.15 a key press up to 6, and is reset to 1 in
     * seekToAdjustedProgress.
     */
    public float seekMultiplier = 1.0f;


    public void showOptionTipOnce() {
        // A preference counter makes the option tip and its episode request happen only the first
        // time.
        int shownCount = SpUtil.getInt(SpUtil.SpKey.SP_KEY_RANDOM_FULL_SCREEN_OPTION_TIP, 0);
        if (shownCount == 0) {
            SpUtil.SpKey key = SpUtil.SpKey.SP_KEY_RANDOM_FULL_SCREEN_OPTION_TIP;
            shownCount++;
            SpUtil.putInt(key, shownCount);
            ViewUtils.showView(optionTipView);
            presenter.requestEpisode();
        }
    }

    public void hideRandomView() {
        ViewUtils.hideView(randomNoVideoView);
    }

    /**
     * Casts the host without a check. onPlayViewClick calls it only after confirming a
     * KSMainActivity host.
     */
    public void refreshMainView() {
        ((KSMainActivity) getHostActivity()).randomFragment.updatePlayback();
    }


    public void setRandomData(String title, String covers) {
        if (randomFullScreenView != null) {
            // The random full-screen view shows the data first, and star data is requested
            // afterwards.
            randomFullScreenView.setData(title, covers);
            randomFullScreenView.show();
            presenter.requestStar();
        }
    }

    public void setRandomImage(Drawable drawable) {
        if (randomNoVideoView != null) {
            randomNoVideoView.setData(drawable);
            ViewUtils.showView(randomNoVideoView);
        }
    }

    @Override
    public void showFallbackError() {
        refreshRandomView();
    }

    public void refreshRandomView() {
        if (randomFullScreenView != null) {
            randomFullScreenView.hide();
        }
    }

    public void showMainNavigation() {
        ((KSMainActivity) getHostActivity()).randomFragment.showPlayListDialog();
    }

    public void openVipPayPage() {
        // With no IQiyiJumpParam the video id stays empty and the page opens without one.
        String videoId = "";
        if (controller.getJumpConfig() != null && controller.getJumpConfig().getParam() instanceof IQiyiJumpParam) {
            videoId = ((IQiyiJumpParam) controller.getJumpConfig().getParam()).getVideoId();
        }
        String url = "dbys://vipcardpay?category=1&from=4&fromAid=" + videoId;
        // The pay link carries the video id and is opened from the host activity.
        JumpDispatcher.openLink(getHostActivity(), url);
    }

    @Override
    public void showSelectError() {
        topInfoTip.setVisibility(GONE);

        largeProgressBar.setVisibility(GONE);

        Log.d("fx_test", "onRequestHideProgressBar isFullScreenSmallProgressShow:" + fullScreenSmallProgressShow);
        // Hides the tip and large bar. In large mode the small bar is shown again if the user
        // setting allows it.
        if (fullScreenSmallProgressShow && largeMode) {
            smallProgressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }


    public final void initDefaults() {
        seekStep = 10000;

        registerEventListeners();
    }

    public void setAutoSmall(boolean autoSmall) {
        this.autoSmall = autoSmall;
    }

    public IMediaPlayer getMediaPlayer() {
        // Null-safe, but most callers here use the result without checking it.
        return controller != null ? controller.getPlayer() : null;
    }

    public void setIQiyiPlayer(IQiyiPlayer controller) {
        this.controller = controller;
        if (controller != null) {
            // The view receives seek-preview URLs from this controller through
            // onSeekPreviewInfoFetched.
            controller.setSeekPreviewListener(this);
        }
        // Attaching to a player that is already in an ad keeps adPlaying true.
        adPlaying = controller != null
                && controller.getPlayRecord() != null
                && controller.getPlayRecord().playStatus == 4;
    }


    public void setBatchPlayInfoList(List<PlayInfo> batchPlayInfoList) {
        this.batchPlayInfoList = batchPlayInfoList;
        // Pushing right away lets the presenter check the current video against the new list.
        pushBatchPlayInfo();
    }

    public void setOnPlayListener(PlayEventListener onPlayListener) {
        this.playListener = onPlayListener;
    }

    public List<PlayInfo> getBatchPlayInfoList() {
        return batchPlayInfoList;
    }

    public void togglePlayPause() {

        updateProgressBarVisibility();
        // Toggles by pause state. The play-state icon is changed before the player, and PlayStats
        // records 2 for resumed and 1 for paused.
        if (getMediaPlayer().isPaused()) {
            getProgressBarLargeMode().setPlayState(1);
            getMediaPlayer().resume();
            PlayStats.playStatus = "2";
        } else {
            getProgressBarLargeMode().setPlayState(2);
            getMediaPlayer().pause();
            PlayStats.playStatus = "1";
        }
    }

    public VideoPlayProgressBar getProgressBarLargeMode() {
        return largeProgressBar;
    }

    public VideoRoundDrawableProgressBar getProgressBarSmallMode() {
        return smallProgressBar;
    }

    public VideoPlayInfoTipView getTopInfoTip() {
        return topInfoTip;
    }

    public IQiyiPlayFinishEvent getWatchRecord() {
        // Returns null when there is no player or the bars show no progress or duration, so
        // nothing is recorded for playback that never started.
        if (getMediaPlayer() == null || getCurrentProgress() <= 0 || getMaxProgress() <= 0) {
            return null;
        }

        IQiyiPlayFinishEvent recordSpec = new IQiyiPlayFinishEvent();

        JumpConfig jumpConfig = controller.getJumpConfig();
        recordSpec.setJumpConfig(jumpConfig);
        if (jumpConfig != null) {
            long starOffset = getCurrentProgress();
            // Near the end of a trial the saved position moves back 10 s. With previewTime 360000
            // and progress 355000, 5000 remain, so 345000 is saved. Progress 100000 is saved as
            // is.
            if (previewTime > 0) {
                long remaining = previewTime - getCurrentProgress();
                if (remaining < 10000) {
                    starOffset = getCurrentProgress() - 10000;
                } else {
                    starOffset = getCurrentProgress();
                }
            }
            ((IQiyiJumpParam) jumpConfig.getParam()).setPlayStartTime(starOffset);
            ((IQiyiJumpParam) jumpConfig.getParam()).setPlayTotalTime(getMaxProgress());
        }

        return recordSpec;
    }

    public final void startProgressTimer() {
        // Refused after release. The interval also filters on released, so a tick already queued
        // at release time is dropped.
        if (released) {
            return;
        }
        updateDuration();
        // Any earlier ticker is disposed first, so only one runs at a time.
        cancelProgressTimer();
        Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .filter((Predicate<Long>) l -> !released)
                .compose(RxTransformers.networkObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        progressTimer = disposable;
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        checkNextEpisodeTrigger();
                    }
                });
    }

    public final void checkNextEpisodeTrigger() {
        if (!isPlayerReady() || getMediaPlayer() == null) {
            return;
        }
        long current = getMediaPlayer().getCurrentPosition();
        long duration = getMediaPlayer().getDuration();
        // The position is clamped into [0, duration] before use.
        current = current < 0 ? 0 : current;
        current = current > duration ? duration : current;
        // Announce the next episode shortly before the tail position or, failing that, the end
        if (autoPlayNext) {
            boolean announced = false;
            PlaybackState playStateDesc1 = controller.getPlayRecord();
            if (playStateDesc1.skipHeadAndTail) {
                int tail = playStateDesc1.tailTime;
                // With skipping on, tail 1200000 and position 1196000, the position is past
                // 1195000, so the message shows once and autoPlayNext is cleared.
                if (tail > 0 && current > tail - 5000) {
                    autoPlayNext = false;
                    showMessage("即将播放下一集");
                    announced = true;
                }
            }
            // Used without skipping, or before the tail is reached: the same message shows within
            // 5 s of the end, when the duration is known.
            if (!announced && duration > 0 && current > duration - 5000) {
                autoPlayNext = false;
                showMessage("即将播放下一集");
            }
        }
        setCurrentProgress(current);
    }

    private void setCurrentProgress(long current) {
        Log.d("fx_test", "setCurrentProgress:" + current);
        // In large mode the small bar follows only when the full-screen setting shows it.
        if (largeMode) {
            getProgressBarLargeMode().setCurrent(current);
            if (fullScreenSmallProgressShow) {
                getProgressBarSmallMode().setCurrent(current);
            }
        } else {
            getProgressBarSmallMode().setCurrent(current);
        }
        IStarValuePoint starValuePoint = getProgressBarLargeMode().getStarValuePoint();
        String mPointCurrentValuePointID = IqiyiPlayerManager.getInstance().getPlayerState().extraInfo;
        // Star lines apply only when the bar's point is the one selected in shared state.
        if (starValuePoint != null && StringUtils2.equalsSafe(starValuePoint.getID(), mPointCurrentValuePointID)) {
            if (!CollectionUtils.isEmpty(starValuePoint.getSvpStarLineList())) {
                for (int i = 0; i < starValuePoint.getSvpStarLineList().size(); i++) {
                    IStarValuePoint.SvpStarLine item = starValuePoint.getSvpStarLineList().get(i);
                    // Acts within 3 s of a line's end. Example: for line [10000,40000] followed by
                    // [70000,90000], progress 41000 shows the names once and jumps to 70000.
                    if (current >= item.mEndPosition - 3000 && current <= item.mEndPosition + 3000) {
                        if (starTipPending) {
                            StringBuilder nameBuilder = new StringBuilder();
                            // The toast joins all star names with & into the string resource.
                            for (int j = 0; j < starValuePoint.getSvpStarInfoList().size(); j++) {
                                nameBuilder.append(starValuePoint.getSvpStarInfoList().get(j).mName);
                                if (j < starValuePoint.getSvpStarInfoList().size() - 1) {
                                    nameBuilder.append("&");
                                }

                            }
                            String msg = String.format(ResourceUtil.getStringSafe(R.string.star_point_playing_tip), nameBuilder);
                            ToastUtils.showToast(msg);
                            starTipPending = false;
                        }
                        if (current >= item.mEndPosition) {
                            // The jump recurses into this method with the next line's start. After
                            // the last line the next episode is requested, only when autoPlayNext
                            // is still armed.
                            if (i < starValuePoint.getSvpStarLineList().size() - 1) {
                                IStarValuePoint.SvpStarLine item2 = starValuePoint.getSvpStarLineList().get(i + 1);
                                setCurrentProgress(item2.mStartPosition);
                                seekToAdjustedProgress();
                            } else {
                                if (autoPlayNext) {
                                    RxBus.get().post(new IQiyiPlayNextEvent());
                                }
                            }
                            // Passing a line end arms the toast again for the next line.
                            starTipPending = true;
                        }
                        break;
                    }
                }
            }
        }
    }

    private long getCurrentProgress() {
        // The position and max are read from whichever bar matches the current mode, not from the
        // player.
        if (largeMode) {
            return largeProgressBar.getCurrent();
        } else {
            return smallProgressBar.getCurrent();
        }
    }

    private long getMaxProgress() {
        return largeMode ? largeProgressBar.getMax() : smallProgressBar.getMax();
    }

    public void setIsShortVideo(boolean isShortVideo) {
        this.isShortVideo = isShortVideo;
    }

    public void setIsHideProgressBar(boolean isHide) {
        // Applied on the next updateProgressBarVisibility call.
        progressBarHidden = isHide;
    }

    public void setSmallProgressShow(boolean show) {
        smallProgressVisible = show;
    }

    public void setFirstWatch(boolean key) {
        firstWatch = key;
    }


    @Override
    public void release() {
        super.release();
        // Set right after the base release so any pending progress tick is filtered out.
        released = true;
        cancelProgressTimer();
        cancelHeartbeat();
        hideLoadingView();
        // Each subscription is unregistered by its event class and nulled, so this part of release
        // runs only once.
        if (languageEventSubscription != null) {
            RxBus.get().unregister(IQiyiPlaySwitchLanguageEvent.class, languageEventSubscription);
            languageEventSubscription = null;
        }
        if (bitStreamEventSubscription != null) {
            RxBus.get().unregister(IQiyiPlaySwitchBitStreamEvent.class, bitStreamEventSubscription);
            bitStreamEventSubscription = null;
        }
        if (videoRationEventSubscription != null) {
            RxBus.get().unregister(IQiYiPlaySwitchVideoRationEvent.class, videoRationEventSubscription);
            videoRationEventSubscription = null;
        }
        if (skipTailEventSubscription != null) {
            RxBus.get().unregister(IQiyiPlaySkipTailEvent.class, skipTailEventSubscription);
            skipTailEventSubscription = null;
        }
        if (loginEventSubscription != null) {
            RxBus.get().unregister(IQiyiAccountLoginEvent.class, loginEventSubscription);
            loginEventSubscription = null;
        }
        if (playRateEventSubscription != null) {
            RxBus.get().unregister(IQiyiPlaySwitchPlayRateEvent.class, playRateEventSubscription);
            playRateEventSubscription = null;
        }
        if (nextEventSubscription != null) {
            RxBus.get().unregister(IQiyiPlayNextEvent.class, nextEventSubscription);
            nextEventSubscription = null;
        }
        if (fullScreenProgressEventSubscription != null) {
            RxBus.get().unregister(IQiyiPlayFullScreenBottomProgressBarVisibleEvent.class, fullScreenProgressEventSubscription);
            fullScreenProgressEventSubscription = null;
        }
        if (starPointEventSubscription != null) {
            RxBus.get().unregister(IQiyiPlayStarPointEvent.class, starPointEventSubscription);
            starPointEventSubscription = null;
        }
    }

    /**
     * Lets a host follow ad, start, error and completion events. Each callback is sent only when a
     * listener is set.
     */
    public interface PlayEventListener {

        void onAdStarted();

        void onAdEnded();

        void onStarted();

        void onError(ISdkError error);

        void onPlayCompleted();
    }
}
