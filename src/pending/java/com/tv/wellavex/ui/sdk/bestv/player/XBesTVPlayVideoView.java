/*
 * Wraps an XBesTVVideoView in a TV player view that starts episodes from a JumpConfig whose param
 * is an IQiyiJumpParam, and mirrors the player's callbacks into a PlayStateDesc it shares with the
 * video view, plus the inherited progress bars and tip view. initViews inflates the layout,
 * attaches playerController and runs the init helpers; bindEventSubscribers must follow, because
 * it hooks player callbacks and event-bus events (next episode, bit stream, layout, speed, login)
 * onto those fields. startPlay begins an episode, onPrepared starts the progress loop, and each
 * syncPlaybackProgress call updates the bars, enforces the trial-watch limit and can trigger
 * onCompletion. onCompletion asks playerController for the next episode, which returns through
 * onRequestNextEpisode and playPendingJump. Key seeking only moves the progress bar until
 * onResumeSeek commits the target to the player.
 */
package com.tv.wellavex.ui.sdk.bestv.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lanvezo.app.view.VideoViewListener;
import com.dalsaria.gonzalez.view.GonTextView;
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
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiSwithBitStreamFinishEvent;
import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView;
import com.tv.wellavex.ui.thirdplay.view.VideoPlayProgressBar;
import com.tv.wellavex.ui.thirdplay.view.VideoRoundDrawableProgressBar;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.utils.uLog.ULog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityJumpUtils;
import unnamed.BestvErrorCodes;
import unnamed.BestvPlayPresenter;
import unnamed.BestvPlayViewer;
import unnamed.BestvPlayerManager;
import unnamed.DrawableUtils;
import unnamed.EventBusHelper;
import unnamed.FullScreenHelper;
import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.PlayReportInfo;
import unnamed.PlayStateDesc;
import unnamed.RecyclerLayoutHelper;
import unnamed.ResUtils;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import unnamed.SchemeRouter;
import app.device2.ScreenAdapter;
import unnamed.StatisticsHelper;
import app.util.ToastUtils;
import unnamed.UserUtils;
import app.util.ViewUtils;
import unnamed.bc2;
import unnamed.fb2;
import unnamed.mb2;
import unnamed.oc2;
import unnamed.yb2;

/**
 * Acts both as the player's VideoViewListener and as the BestvPlayViewer that playerController
 * reports presenter results back to.
 */
public class XBesTVPlayVideoView extends BaseThirdVideoView implements VideoViewListener, BestvPlayViewer {

    public final String tag = XBesTVPlayVideoView.class.getSimpleName();
    public JumpConfig jumpConfig;
    /**
     * Set by onRequestHasNextEpisode and cleared by syncPlaybackProgress once the "next episode"
     * toast has been shown, so each report gives at most one toast.
     */
    public boolean hasNextEpisode;
    /**
     * Episode queued for playPendingJump; filled by onRequestNextEpisode and by the login handler,
     * and cleared when it starts or in releasePlayer.
     */
    public JumpConfig pendingJumpConfig;

    public String videoName;
    public KSImageView coverView;
    public XBesTVVideoView videoView;
    public BestvPlayPauseAdView pauseAdView;
    public BestvPlayPresenter playerController;
    /**
     * Passed to playerController for next-episode lookups; setBatchPlayInfoList replaces null with
     * an empty list.
     */
    public List<PlayInfo> batchPlayInfoList = new ArrayList<>();
    public GonTextView licenseTextView;
    public bc2 licenseDisposable;
    /**
     * Position in the rotating license texts, wrapped modulo the list size before each use.
     */
    public int licenseTextIndex = 0;

    public fb2<IQiyiPlayNextEvent> nextEventSubscriber;
    public fb2<IQiyiPlaySwitchBitStreamEvent> bitStreamSubscriber;
    public fb2<BestSwitchVideoLayoutEvent> layoutSubscriber;
    public fb2<BestSwitchVideoSpeedEvent> speedSubscriber;
    public fb2<LoginEvent> loginSubscriber;

    public long videoDuration;
    /**
     * Base fast-seek distance in milliseconds (10000 from initPlayState), scaled by speedRate in
     * onFastSeek.
     */
    public long seekStep;
    public bc2 progressDisposable;
    /**
     * Loaded from SpUtil in initPlayState and again in onRequestPauseAds; playUrlView is shown
     * only while this is true.
     */
    public boolean playUrlShow;
    public BestvPlayVideoUrlView playUrlView;

    public PlayStateDesc playStateDesc;

    /**
     * These three fields are saved only when switchVideoMode enters mode 2, so the view can be put
     * back into the same parent, slot and layout.
     */
    public ViewParent originalParent;
    public int originalIndex;
    public FullScreenHelper.LayoutState originalLayoutState;

    /**
     * Cleared by the first showVipPayIfNeeded call and never set back to true, so prompts that
     * check it open the pay page at most once per view.
     */
    public boolean vipPayPromptEnabled = true;

    /**
     * Trial limit in milliseconds; any value above 0 makes isTryWatch true. updateTryWatchLimit
     * sets it to 360000 (six minutes) or 0.
     */
    public int tryWatchDuration;

    /**
     * finishTryWatch is set when a trial reaches onCompletion and decides where the login handler
     * resumes; tryWatchPayShown stops onCompletion from opening the pay page twice until
     * resumeVideoWithStatus clears it.
     */
    public boolean finishTryWatch;
    public boolean tryWatchPayShown = false;
    /**
     * Multiplier for fast seek: it grows by 0.15 per key step, is capped at 6 and goes back to 1
     * in onResumeSeek.
     */
    public float speedRate = 1.0F;

    public XBesTVPlayVideoView(Context context) {
        super(context);
    }

    public XBesTVPlayVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XBesTVPlayVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before attachViewer, which dereferences playerController.
        getViewerComponent().inject(this);
        playerController.attachViewer(this);

        // The layout is inflated before any findViewById call, and videoView is then started in
        // layout 1 until onPrepared applies the saved layout.
        inflate(getContext(), R.layout.view_bestv_player, this);
        videoView = findViewById(R.id.video_view_bestv_video);
        videoView.SetVideoLayout(1, 0);
        pauseAdView = findViewById(R.id.pause_ad_view);
        coverView = findViewById(R.id.iv_video_cover);
        RecyclerLayoutHelper.setMargins(coverView, -8, -8, -8, -8);
        KSImageView vipIconView = findViewById(R.id.iv_video_cover_icon_vip);
        licenseTextView = findViewById(R.id.tv_license_text);
        licenseTextView.setBackground(DrawableUtils.createRoundRect(ResUtils.getColor(R.color.color_ffffff_15), ScreenAdapter.scale(27), ScreenAdapter.scale(27), 0, ScreenAdapter.scale(27)));
        // Ten seconds after init the license text is hidden and its rotation disposed, whether or
        // not setLicenseText was ever called.
        licenseTextView.postDelayed(() -> {
            licenseTextView.setVisibility(GONE);
            if (licenseDisposable != null) {
                licenseDisposable.dispose();
            }
        }, 10000);

        // initPlayState runs last because it reads videoView's PlayStateDesc and calls
        // playerController, and both are set above.
        initUrlView();
        initTipView();
        initProgressViews();
        initLoadingView();
        initKeyEvents();
        initPlayState();
    }

    @Override
    public boolean handleBackPressed() {
        // Returns true (key consumed) when the host activity is a BesTVPlayDetailActivity, which
        // gets the key and has the tip and large bar hidden; returns false with no video view;
        // otherwise defers to the base class.
        if (videoView == null) {
            return false;
        }
        if (getHostActivity() != null && getHostActivity() instanceof BesTVPlayDetailActivity) {
            ((BesTVPlayDetailActivity) getHostActivity()).onPlayerBackKey();
            ViewUtils.hide(this.playInfoTipView);
            ViewUtils.hide(this.progressBarLarge);
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    public boolean handleMenuKey() {
        // Same dispatch as handleBackPressed, but forwards to onPlayerMenuKey.
        if (videoView == null) {
            return false;
        }
        if (getHostActivity() != null && getHostActivity() instanceof BesTVPlayDetailActivity) {
            ((BesTVPlayDetailActivity) getHostActivity()).onPlayerMenuKey();
            ViewUtils.hide(this.playInfoTipView);
            ViewUtils.hide(this.progressBarLarge);
            return true;
        }
        return super.handleMenuKey();
    }

    @Override
    public void setVideoName(String name) {
        this.videoName = name;
    }

    @SuppressLint("CheckResult")
    public void bindEventSubscribers() {
        videoView.setPlayerEventListner(this);
        videoView.SetAdCountDownCallbackEnable(false);
        nextEventSubscriber = EventBusHelper.getInstance().register(IQiyiPlayNextEvent.class);
        nextEventSubscriber.b(RxCompat.subscribeScheduler()).a(RxCompat.observeScheduler()).b(event -> {
            // Same next-episode request that onCompletion makes; the answer returns through
            // onRequestNextEpisode.
            playerController.requestNextEpisode(batchPlayInfoList, jumpConfig, false);
        });

        bitStreamSubscriber = EventBusHelper.getInstance().register(IQiyiPlaySwitchBitStreamEvent.class);
        bitStreamSubscriber.b(RxCompat.subscribeScheduler()).a(RxCompat.observeScheduler()).a(event -> {
            videoView.SetVideorate(event.getBitStreamId());
        }).b();

        layoutSubscriber = EventBusHelper.getInstance().register(BestSwitchVideoLayoutEvent.class);
        layoutSubscriber.b(RxCompat.subscribeScheduler()).a(RxCompat.observeScheduler()).a(event -> {
            if (videoView == null) {
                return;
            }
            // Changing the aspect ratio also resets the stored speed to 1f before the new layout
            // is applied.
            playStateDesc.setVideoRatio(event.getRationId());
            playStateDesc.setPlaybackSpeed(1f);
            videoView.SetVideoLayout(playStateDesc.getVideoLayout(), 0);
        }).b();

        speedSubscriber = EventBusHelper.getInstance().register(BestSwitchVideoSpeedEvent.class);
        speedSubscriber.b(RxCompat.subscribeScheduler()).a(RxCompat.observeScheduler()).a(event -> {
            // Speed changes are ignored until the player is prepared; after they are applied, a
            // finish event echoes the requested speed.
            if (videoView == null || !videoView.IsPrepared()) {
                return;
            }
            playStateDesc.setPlaybackSpeed(event.getSpeed());
            videoView.setPlaybackSpeed(playStateDesc.getPlaybackSpeed());
            EventBusHelper.getInstance().post(new BestSwitchVideoSpeedFinishEvent(true, event.getSpeed()));
        }).b();

        loginSubscriber = EventBusHelper.getInstance().register(LoginEvent.class);
        loginSubscriber.b(RxCompat.subscribeScheduler()).a(RxCompat.observeScheduler()).a(event -> {
            // After a login that grants VIP, a VIP episode is re-queued as pendingJumpConfig; it
            // plays when playPendingJump runs next.
            if (UserUtils.isBestvVip() && videoView != null) {
                pendingJumpConfig = jumpConfig;
                if (pendingJumpConfig != null && pendingJumpConfig.getParam() != null && pendingJumpConfig.getParam() instanceof IQiyiJumpParam && ((IQiyiJumpParam) pendingJumpConfig.getParam()).isVip()){
                    IQiyiJumpParam iQiyiJumpParam = (IQiyiJumpParam) pendingJumpConfig.getParam();
                    // After a finished trial, the replay resumes 5 s before the limit (360000
                    // becomes 355000); otherwise it resumes at the live position. Trial state is
                    // then cleared so isTryWatch turns false.
                    if (finishTryWatch){
                        iQiyiJumpParam.setPlayStartTime(tryWatchDuration - 5000);
                    } else {
                        iQiyiJumpParam.setPlayStartTime(videoView.getCurrentPosition());
                    }
                    tryWatchDuration = 0;
                    finishTryWatch = false;
                }
            }
        }).b();
    }

    public void startPlay(JumpConfig jumpConfig) {

        ULog.logger.d(tag + "  startPlayer videoName = " + videoName + "  jumpConfig = " + jumpConfig);

        // A null config is ignored, and the loading view and the stored jumpConfig are left
        // unchanged.
        if (jumpConfig == null) {
            return;
        }
        showLoading();
        this.jumpConfig = jumpConfig;
        // The param must be an IQiyiJumpParam or this cast throws; its play start time is the
        // resume point written by the login handler or getWatchRecord.
        IQiyiJumpParam param = (IQiyiJumpParam) jumpConfig.getParam();
        videoView.SetVideorate(3);
        videoView.StartPlay(param.getAlbumId(), param.getPlayEpisode(), param.getPlayStartTime());
        setVideoTitle(ActivityJumpUtils.buildVideoTitle(videoName, param, 3));
        // Asks for next-episode availability for the new episode; this does nothing until a batch
        // list has been set.
        refreshBatchPlayInfo();

        StatisticsHelper.getInstance().onEvent("BestvDB_click_bestv");
        // PlayReportInfo is static, so these values describe whichever episode started last;
        // playStatus "2" is written on play paths and "1" on pause and release.
        PlayReportInfo.albumId = param.getAlbumId();
        PlayReportInfo.videoType = param.getVideoType();
        PlayReportInfo.videoName = videoName;
        PlayReportInfo.episode = param.getPlayEpisode();
        PlayReportInfo.playStatus = "2";
    }

    public void releasePlayer() {
        // The player is paused and stopped before release; clearing both configs afterwards means
        // neither resumeVideoWithStatus nor playPendingJump can restart playback.
        videoView.pause();
        videoView.stop();
        videoView.release();
        jumpConfig = null;
        pendingJumpConfig = null;
        if (licenseDisposable != null) {
            licenseDisposable.dispose();
        }
        PlayReportInfo.playStatus = "1";
    }

    public void resetVideoStatus() {
        updateProgressVisibility();
        // Toggles play and pause, keeping the large bar's play state, the pause ad and the
        // reported status in step with the player.
        if (videoView.IsPaused()) {
            ULog.logger.d(tag + "  resetVideoStatus besTVVideoView.play()");
            getProgressBarLargeMode().setPlayState(1);
            videoView.play();
            pauseAdView.hidePauseAd();
            PlayReportInfo.playStatus = "2";
        } else {
            ULog.logger.d(tag + "  resetVideoStatus besTVVideoView.pause()");
            getProgressBarLargeMode().setPlayState(2);
            videoView.pause();
            pauseAdView.showPauseAd();
            PlayReportInfo.playStatus = "1";
        }
    }

    public void resumeVideoWithStatus() {
        // Clearing this lets a later trial completion open the pay page again, subject to
        // vipPayPromptEnabled.
        tryWatchPayShown = false;
        pauseAdView.hidePauseAd();
        if (videoView != null) {
            if (videoView.IsPaused()) {
                ULog.logger.d(tag + "  resumeVideoWithStatus besTVVideoView.play()");
                playStateDesc.playState = 1;
                videoView.play();
                PlayReportInfo.playStatus = "2";
                setVideoLoaded(true);
            } else if (!videoView.IsPlaying() && jumpConfig != null) {
                BestvPlayerManager.getInstance().getPlayConfig().playMode = 2;
                switchVideoMode(1);
                ULog.logger.d(tag + "  resumeVideoWithStatus startPlayer(jumpConfig) jumpConfig = " + jumpConfig);
                playStateDesc.playState = 1;
                startPlay(jumpConfig);
            }
        }
    }

    public final boolean isProgressInvalid() {
        int playState = getPlayStateDesc().playState;
        // True while the active bar has no duration yet, or while the play state is 0, 3 (set by
        // onCompletion) or 4 (set by onAdBegin).
        return (isLargeMode && progressBarLarge.getMax() <= 0) ||
                (!isLargeMode && progressBarSmall.getMax() <= 0) ||
                playState == 4 ||
                playState == 3 ||
                playState == 0;
    }

    public final void updateProgressVisibility() {
        // In large mode a valid progress shows the tip view and the large bar and tells the
        // presenter; in small mode only the small bar shows. An invalid progress hides all three.
        if (isLargeMode) {
            if (isProgressInvalid()) {
                playInfoTipView.setVisibility(GONE);
                progressBarLarge.setVisibility(GONE);
                progressBarSmall.setVisibility(GONE);
            } else {
                playInfoTipView.setVisibility(VISIBLE);
                progressBarLarge.setVisibility(VISIBLE);
                progressBarSmall.setVisibility(GONE);
                playerController.onProgressShown();
            }
        } else {
            if (isProgressInvalid()) {
                playInfoTipView.setVisibility(GONE);
                progressBarLarge.setVisibility(GONE);
                progressBarSmall.setVisibility(GONE);
            } else {
                playInfoTipView.setVisibility(GONE);
                progressBarLarge.setVisibility(GONE);
                progressBarSmall.setVisibility(VISIBLE);
            }
        }
    }

    public final void updateVideoDuration() {
        if (videoView == null) {
            return;
        }
        videoDuration = videoView.getDuration();
        PlayReportInfo.duration = String.valueOf(videoDuration);
        // Only the bar for the current mode gets the duration, so the other bar is updated on a
        // later call such as onVisibilityChanged or startProgressTimer.
        if (isLargeMode) {
            if (progressBarLarge != null) {
                progressBarLarge.setMax(videoDuration);
            }
        } else {
            if (progressBarSmall != null) {
                progressBarSmall.setMax(videoDuration);
            }
        }
    }

    @Override
    public void onAdBegin() {
        ULog.logger.d(tag + "  onAdBegin");
        // State 4 makes isProgressInvalid true, which keeps the progress bars hidden while an ad
        // plays.
        playStateDesc.playState = 4;
    }

    @Override
    public void onAdCountDown(int sec) {
        ULog.logger.d(tag + "  onAdCountDown");
    }

    @Override
    public void onAdEnd() {
        ULog.logger.d(tag + "  onAdEnd");
    }

    @Override
    public void onAdCancel() {
        ULog.logger.d(tag + "  onAdCancel");
    }

    @Override
    public void onCloseBtnShow() {
        ULog.logger.d(tag + "  onCloseBtnShow");
    }

    @Override
    public void onBufferStart() {
        ULog.logger.d(tag + "  onBufferStart");
        showLoading();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        ULog.logger.d(tag + "  onBufferingUpdate");
    }


    @Override
    public void onBufferEnd() {
        ULog.logger.d(tag + "  onBufferEnd");
        hideLoading();
        // The pause ad is hidden as well, in case buffering followed a pause.
        pauseAdView.hidePauseAd();
    }

    @Override
    public void onCompletion() {
        ULog.logger.d(tag + "  onCompletion isTrySee = " + isTryWatch() + "  finishTryWatch = " + finishTryWatch);
        // syncPlaybackProgress also calls this when the trial limit is reached, so a trial can end
        // here without the player completing.
        if (isTryWatch()) {
            finishTryWatch = true;
            ToastUtils.showText("试看结束,请开通会员");
            disposeProgressTimer();
            onTryWatchEnd();
        }
        // Passing false shows the cover, unless the play state makes setCoverVisible refuse.
        setVideoLoaded(false);
        hideLoading();
        updateProgressVisibility();
        // 试看结束后只弹出一次会员开通页
        if (isTryWatch() && !tryWatchPayShown) {
            showVipPayIfNeeded(true);
            tryWatchPayShown = true;
            return;
        }
        // State 3 hides the bars and blocks seeking through isPlayStopped while the next episode
        // is requested.
        playStateDesc.playState = 3;
        playerController.requestNextEpisode(batchPlayInfoList, jumpConfig, false);
    }

    @Override
    public void onSeekComplete() {
        ULog.logger.d(tag + "  onSeekComplete");
        // Restarts the progress loop that onFastSeek stopped.
        startProgressTimer();
    }

    @Override
    public void onSeekTo(long percent) {
        // The value is passed unchanged to the player before the base class handles it.
        videoView.seekTo(percent);
        super.onSeekTo(percent);
    }

    @Override
    public void onPauseAdClick() {
        ULog.logger.d(tag + "  onPauseAdClick");
    }


    @Override
    public void onPaused() {
        ULog.logger.d(tag + "  onPaused");
        playStateDesc.playState = 2;

    }

    @Override
    public void onPlayerClick() {
        ULog.logger.d(tag + "  onPlayerClick");
    }

    @Override
    public void onPositiveVideoPlay() {
        ULog.logger.d(tag + "  onPositiveVideoPlay");
        playStateDesc.playState = 1;
    }

    @Override
    public void onPrepared(long videoDuration, int videoWidth, int videoHeight) {
        ULog.logger.d(tag + "  onPrepared videoDuration = " + videoDuration + "  videoWidth = " + videoWidth + "  videoHeight = " + videoHeight);
        // A new episode has just been prepared, so the saved layout and speed from playStateDesc
        // are applied again and the progress loop is started.
        playUrlView.setPlayUrl(videoView.getIdentityString());
        setCoverVisible(false);
        videoView.SetVideoLayout(playStateDesc.getVideoLayout(), 0);
        videoView.setPlaybackSpeed(playStateDesc.getPlaybackSpeed());
        startProgressTimer();
        playStateDesc.setAvailableVideorates(videoView.getAvailableVideorates());
        playStateDesc.setCurrentVideorate(videoView.getCurrentVideorate());
        if (playInfoTipView != null) {
            // With no current rate the tip shows the adaptive label instead.
            playInfoTipView.setSubName(playStateDesc.getCurrentVideorate() == null ? "自适应" : playStateDesc.getCurrentVideorate().name);
        }
        // Stores the speed the player reports back, which then becomes the value reapplied on
        // later rate switches.
        playStateDesc.setPlaybackSpeed(videoView.getPlaybackSpeed());
        // Runs for each prepared episode, so the trial limit follows the current episode's VIP
        // flag.
        updateTryWatchLimit();
    }

    @Override
    public void onPreAdClick() {
        ULog.logger.d(tag + "  onPreAdClick");

    }

    @Override
    public void onPausingAdCloseButtonClick() {
        ULog.logger.d(tag + "  onPausingAdCloseButtonClick");
    }

    @Override
    public void onVideoRateOver() {
        // After a bit-stream switch the tip is updated, the finish event carries the new rate
        // index, and the stored playback speed is applied again.
        playStateDesc.setCurrentVideorate(videoView.getCurrentVideorate());
        if (playInfoTipView != null) {
            playInfoTipView.setSubName(playStateDesc.getCurrentVideorate() == null ? "自适应" : playStateDesc.getCurrentVideorate().name);
        }
        EventBusHelper.getInstance().post(new IQiyiSwithBitStreamFinishEvent(1, videoView.getCurrentVideorate().index, "", true));
        videoView.setPlaybackSpeed(playStateDesc.getPlaybackSpeed());
    }

    @Override
    public void onRequestPauseAds(List<BestvPauseAd> data) {
        if (pauseAdView != null) {
            // A null or empty list leaves any ads already set in place.
            if (!ListUtils.isEmpty(data)) {
                pauseAdView.setBestvPauseAdList(data);
            }
        }
        playUrlShow = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_BESTV_PLAY_URL_SHOW, false);
    }

    @Override
    public void onRequestHasNextEpisode(boolean hasNextEpisode) {
        ULog.logger.d(tag + "  onRequestHasNextEpisode hasNextEpisode = " + hasNextEpisode);
        this.hasNextEpisode = hasNextEpisode;
    }

    @Override
    public void onPausingAdShow(boolean isVisible) {
        ULog.logger.d(tag + "  onPausingAdShow" + " isVisible = " + isVisible);
    }

    @Override
    public boolean onError(int what, int extra, String msg) {
        ULog.logger.e(tag + "  onError what = " + what + "  extra = " + extra + " msg = " + msg);

        // These checks are independent, so a code that matches more than one shows each matching
        // toast.
        if (BestvErrorCodes.Companion.isPlayerUninitialized(what)) {
            ToastUtils.showText("百视通播放器未初始化，请重新进入！");
        }
        if (BestvErrorCodes.Companion.isProgramUnavailable(what)) {
            ToastUtils.showText("当前节目已下线或区域受限，请观看其他影片！");
        }
        if (BestvErrorCodes.Companion.isNetworkError(what)) {
            ToastUtils.showText("当前网络不稳定，请调整网络重新进入！");
        }
        return false;
    }

    @Override
    public boolean onNetStreamingReport(int code) {
        return false;
    }

    public void setLicenseText(List<String> licenseText) {
        // The index is reset before the rotation starts; it is wrapped by the list size, so with
        // three texts they cycle 0, 1, 2, 0. The list must not be empty.
        licenseTextIndex = 0;
        licenseTextView.setVisibility(VISIBLE);
        licenseText.addAll(licenseText);
        // 轮流显示牌照文字
        licenseDisposable = mb2.a(30L, 1000L, TimeUnit.MILLISECONDS)
                .a(yb2.a())
                .e(aLong -> {
                    licenseTextIndex = licenseTextIndex % licenseText.size();
                    licenseTextView.setText(licenseText.get(licenseTextIndex));
                    licenseTextIndex++;
                });
    }

    public XBesTVVideoView getBesTVVideoView() {
        return videoView;
    }

    public final boolean isPlayerReady() {
        // Returns true unconditionally, so the isPlayerReady checks in this class never block.
        return true;
    }

    public final boolean isPlayStopped() {
        // True unless the play state is 1 or 2, the two states that onPositiveVideoPlay and
        // onPaused set.
        return videoView == null || playStateDesc == null || !(playStateDesc.playState == 1 || playStateDesc.playState == 2);
    }

    public final boolean isTryWatch() {
        return tryWatchDuration > 0;
    }

    /**
     * These helpers read and write the bar for the current mode, which serves as the fast-seek
     * target until onResumeSeek commits it.
     */
    private long getCurrentProgress() {
        return isLargeMode ? progressBarLarge.getCurrent() : progressBarSmall.getCurrent();
    }

    private long getMaxProgress() {
        return isLargeMode ? progressBarLarge.getMax() : progressBarSmall.getMax();
    }

    private void setCurrentProgress(long progress) {
        if (isLargeMode) {
            getProgressBarLargeMode().setCurrent(progress);
        } else {
            getProgressBarSmallMode().setCurrent(progress);
        }
    }

    @Override
    public void hideProgressBars() {
        playInfoTipView.setVisibility(GONE);
        progressBarLarge.setVisibility(GONE);
    }

    @Override
    public void onFastSeek(boolean forward) {
        if (isPlayStopped() || !isPlayerReady()) {
            return;
        }
        updateProgressVisibility();
        // The loop is stopped first so its ticks don't overwrite the target being moved.
        disposeProgressTimer();

        long time = getCurrentProgress();
        // With seekStep 10000 the first step moves 11500 ms. About 34 repeats bring speedRate to
        // the cap of 6, after which each step moves 60000 ms.
        speedRate += 0.15;
        if (speedRate >= 6)
            speedRate = 6;//6倍为上限
        if (forward) {
            time += (seekStep * speedRate);
        } else {
            time -= (seekStep * speedRate);
        }
        // A target past the end is pulled to 3 s before it, and a negative target is clamped to 0.
        if (time > getMaxProgress()) {
            time = (int) (getMaxProgress() - 3000);
        }
        if (time < 0) {
            time = 0;
        }
        setCurrentProgress(time);
    }

    @Override
    public void onSeekKeyRepeat(boolean forward) {
        onFastSeek(forward);
    }

    @Override
    public void onResumeSeek() {
        // Reset before the early returns, so the next key press starts at base speed even if no
        // seek happens.
        speedRate = 1;
        if (isPlayStopped() || !isPlayerReady()) {
            return;
        }
        long seekTo = getCurrentProgress();
        if (seekTo >= videoView.getDuration()) {
            seekTo = videoView.getDuration() - 3000;
        }
        // During a trial the target is kept 5 s before the limit, e.g. 360000 becomes 355000;
        // limits of 5000 or less are not clamped.
        if (seekTo >= tryWatchDuration && tryWatchDuration > 5000) {
            seekTo = tryWatchDuration - 5000;
        }
        if (seekTo < 0) {
            seekTo = 0;
        }
        videoView.seekTo(seekTo);
        startProgressTimer();
        // Clears the base class's pending seek, so onCenterClick no longer re-posts it.
        seekRunnable = null;
    }

    public final void startProgressTimer() {
        // Once released, the loop is not started again, and the filter below drops ticks that
        // arrive after release.
        if (isReleased) {
            return;
        }
        updateVideoDuration();
        // The previous subscription is disposed so only one loop updates progress; a sync runs at
        // once before the first tick.
        disposeProgressTimer();
        syncPlaybackProgress();
        mb2.a(1000L, 1000L, TimeUnit.MILLISECONDS)
                .a((oc2<Long>) tick -> !isReleased)
                .a(RxCompat.timerScheduler())
                .a(RxCompat.uiScheduler())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(bc2 disposable) {
                        // The handle is kept so disposeProgressTimer can cancel this loop.
                        progressDisposable = disposable;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        syncPlaybackProgress();
                    }
                });
    }

    public final void disposeProgressTimer() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    public final void syncPlaybackProgress() {
        if (!isPlayerReady() || videoView == null) {
            return;
        }
        long currentTime = videoView.getCurrentPosition();
        long totalTime = videoView.getDuration();
        // The position is clamped to between 0 and the duration before use.
        if (currentTime < 0) {
            currentTime = 0;
        }
        if (currentTime > totalTime) {
            currentTime = totalTime;
        }
        // The toast appears once, within the last 5 s of a video longer than 5 s; with a duration
        // of 2400000 it shows after 2395000.
        if (hasNextEpisode && totalTime > 5000 && currentTime > totalTime - 5000) {
            hasNextEpisode = false;
            ToastUtils.showShortText("即将播放下一集");
        }
        //限免判断
        if (isTryWatch() && currentTime >= tryWatchDuration) {
            // Reaching the limit moves the bar and the player to 5 s before it, pauses, and ends
            // the trial through onCompletion.
            setCurrentProgress(tryWatchDuration - 5000);
            videoView.seekTo(tryWatchDuration - 5000);
            pausePlayback();
            onCompletion();
        }
        updateUrlViewVisibility(currentTime);
        setCurrentProgress(currentTime);
    }

    public final void updateUrlViewVisibility(long time) {
        // The URL view shows only in mode 2 during the first 120000 ms and only when playUrlShow
        // is set; outside mode 2 or after that time it is hidden.
        if (playStateDesc.videoMode == 2 && time <= 120000) {
            if (playUrlShow) {
                ViewUtils.show(playUrlView);
            }
        } else {
            ViewUtils.hide(playUrlView);
        }
    }

    public void pausePlayback() {
        if (videoView != null) {
            // The status is reported as "1" even when the player was already paused, but the state
            // change and the pause ad happen only on a real pause.
            if (!videoView.IsPaused()) {
                playStateDesc.playState = 2;
                videoView.pause();
                pauseAdView.showPauseAd();
            }
            PlayReportInfo.playStatus = "1";
        }
    }

    @Override
    public void onRequestNextEpisode(@Nullable JumpConfig jumpConfig, boolean toNext) {
        ULog.logger.d(tag + "  onRequestNextEpisode jumpConfig = " + jumpConfig);
        // Presenter callback: a next-episode move first returns to mode 1, then the config is
        // queued and played unless the host activity blocks playback.
        if (toNext) {
            switchVideoMode(1);
        }
        pendingJumpConfig = jumpConfig;
        playPendingJump();
    }

    @Override
    public void onCenterClick(@Nullable View v) {
        super.onCenterClick(v);
        if (videoView == null) {
            return;
        }
        // During a trial, the center key opens the pay page (checkConfig false, so
        // vipPayPromptEnabled is ignored) instead of toggling playback.
        if (isTryWatch()) {
            showVipPayIfNeeded(false);
            return;
        }
        if (isPlayStopped() || !isPlayerReady()) {
            return;
        }

        videoView.isPreAdPlaying();

        ULog.logger.d(tag + "  onCenterClick resetVideoStatus");
        // A pending seek from the base class runs at once instead of after its delay, and the bars
        // are hidden; otherwise the key toggles play and pause.
        if (seekRunnable != null) {
            removeCallbacks(seekRunnable);
            post(seekRunnable);
            playInfoTipView.setVisibility(GONE);
            progressBarLarge.setVisibility(GONE);
            progressBarSmall.setVisibility(GONE);
            return;
        }
        resetVideoStatus();
    }

    public void setCoverUrl() {
    }

    public void setVideoLoaded(boolean loaded) {
        // A loaded video hides the cover, and an unloaded one shows it.
        setCoverVisible(!loaded);
    }

    public void setCoverVisible(boolean visible) {
        if (coverView == null) {
            return;
        }
        if (visible) {
            coverView.setVisibility(VISIBLE);
        } else {
            PlayStateDesc desc = videoView.getPlayStateDesc();
            // Hiding is refused in states 0 and 3, so the cover stays up after onCompletion.
            if (desc != null && (desc.playState == 0 || desc.playState == 3)) {
                return;
            }
            coverView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onPauseRequested() {
        // The pause ad is hidden before the base class handles the request.
        if (pauseAdView != null) {
            pauseAdView.hidePauseAd();
        }
        return super.onPauseRequested();
    }

    public void setVideoTitle(String str) {
        playInfoTipView.setName(str);
    }

    public boolean playPendingJump() {
        // Runs unless the context is a BesTVPlayDetailActivity that reports isPlayBlocked; returns
        // true only when a queued episode was started, and the queue is cleared afterwards.
        if (!(getContext() instanceof BesTVPlayDetailActivity) || !((BesTVPlayDetailActivity) getContext()).isPlayBlocked()) {
            if (pendingJumpConfig != null) {
                playStateDesc.playState = 1;
                startPlay(pendingJumpConfig);
                pendingJumpConfig = null;
                return true;
            }
        }
        return false;
    }

    public void switchVideoMode(int modeId) {
        // Asking for the current mode does nothing, so the saved layout state is never overwritten
        // by a repeated mode 2.
        if (modeId == playStateDesc.videoMode) {
            return;
        }
        if (modeId == 2) {
            originalParent = getParent();
            // The cast requires the parent to be a ViewGroup; the index is saved so restoreLayout
            // can reinsert the view at the same position.
            originalIndex = ((ViewGroup) originalParent).indexOfChild(this);
            originalLayoutState = FullScreenHelper.saveLayoutState(this);
            FullScreenHelper.LayoutState mlp = new FullScreenHelper.LayoutState();
            mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mlp.leftMargin = 0;
            mlp.topMargin = 0;
            mlp.rightMargin = 0;
            mlp.bottomMargin = 0;
            FullScreenHelper.applyLayoutState(this, mlp);
            FullScreenHelper.moveToFullScreen(this);
            licenseTextView.setGonMarginBottom(33);
            licenseTextView.setGonMarginRight(44);
            licenseTextView.setGonTextSize(24);
            licenseTextView.requestLayout();
        } else {
            // Every mode other than 2 restores the layout saved on entering mode 2 and shrinks the
            // license text back.
            FullScreenHelper.restoreLayout(this, originalParent, originalIndex, originalLayoutState);

            licenseTextView.setGonMarginBottom(10);
            licenseTextView.setGonMarginRight(10);
            licenseTextView.setGonTextSize(18);
            licenseTextView.requestLayout();
        }
        // Layout is applied only once prepared; otherwise onPrepared applies it.
        if (videoView.IsPrepared()) {
            videoView.SetVideoLayout(playStateDesc.getVideoLayout(), 0);
        }
        playStateDesc.videoMode = modeId;
        // The mode is recorded before the base class is told, so isLargeMode-dependent code sees
        // the new mode.
        setLargeModeEnd(modeId, false, null);
    }

    public final void initUrlView() {
        playUrlView = new BestvPlayVideoUrlView(getContext());
        // Layout params are read only after addView has given them; the cast needs them to be
        // FrameLayout.LayoutParams.
        addView(playUrlView);
        playUrlView.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playUrlView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = RecyclerLayoutHelper.scaleHeight(100);
        playUrlView.setLayoutParams(layoutParams);
    }

    public final void initPlayState() {
        playUrlShow = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_BESTV_PLAY_URL_SHOW, false);
        playerController.requestPauseAds();
        // playStateDesc is the video view's own object, so state changes made here and by the
        // player are shared.
        playStateDesc = videoView.getPlayStateDesc();
        playStateDesc.videoMode = 1;
        seekStep = 10000;
        placeholderInit();
    }

    @SuppressLint("CheckResult")
    public final void placeholderInit(){
    }

    public final void updateTryWatchLimit() {
        // Only VIP content changes the limit: VIP users get 0 (no trial), other users get 360000
        // ms. For other content the previous value stays.
        if (jumpConfig != null && jumpConfig.getParam() instanceof IQiyiJumpParam && ((IQiyiJumpParam) jumpConfig.getParam()).isVip()) {
            if (UserUtils.isBestvVip()) {
                ToastUtils.showText("尊敬的vip用户，您可观看全片");
                tryWatchDuration = 0;
            } else {
                ToastUtils.showText("您可试看6分钟");
                tryWatchDuration = 360000;
            }
        }
    }

    public void showVipPayIfNeeded(boolean checkConfig) {
        // With checkConfig true (from onCompletion) the one-time flag is honoured; with false
        // (from onCenterClick) it is not, though the flag is still cleared.
        if (videoView == null || jumpConfig == null || (checkConfig && !vipPayPromptEnabled)){
            return;
        }
        vipPayPromptEnabled = false;
        openVipCardPay();
    }

    public PlayStateDesc getPlayStateDesc() {
        return playStateDesc;
    }

    public VideoPlayProgressBar getProgressBarLargeMode() {
        return progressBarLarge;
    }

    public VideoRoundDrawableProgressBar getProgressBarSmallMode() {
        return progressBarSmall;
    }

    public IQiyiPlayFinishEvent getWatchRecord() {
        // Returns null until both the progress and the duration are above 0.
        if (videoView != null && getCurrentProgress() > 0 && getMaxProgress() > 0) {
            IQiyiPlayFinishEvent iQiyiPlayFinishEvent = new IQiyiPlayFinishEvent();
            iQiyiPlayFinishEvent.setJumpConfig(jumpConfig);
            if (jumpConfig != null) {
                long startTime = getCurrentProgress();
                if (tryWatchDuration > 0) {
                    // In a trial within 10 s of the limit, the saved start is moved back 10 s,
                    // e.g. limit 360000 and progress 355000 give 345000.
                    if (tryWatchDuration - getCurrentProgress() < 10000) {
                        startTime = getCurrentProgress() - 10000;
                    } else {
                        startTime = getCurrentProgress();
                    }

                }
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayStartTime(startTime);
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayTotalTime(getMaxProgress());
            }
            return iQiyiPlayFinishEvent;
        }
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Refreshes bar visibility and duration, since mode or visibility may have changed while
        // the view was hidden.
        updateProgressVisibility();
        updateVideoDuration();
    }

    public void openVipCardPay() {
        // The video id stays empty when there is no IQiyiJumpParam, and the route is opened from
        // the host activity.
        String videoId = "";
        if (jumpConfig != null && jumpConfig.getParam() instanceof IQiyiJumpParam) {
            videoId = ((IQiyiJumpParam) jumpConfig.getParam()).getVideoId();
        }
        SchemeRouter.route(getHostActivity(), "dbys://vipcardpay?category=3&from=4&fromAid=" + videoId);
    }

    public final void refreshBatchPlayInfo() {
        // Needs a video view, a non-empty batch list and a current episode. It is called from both
        // startPlay and setBatchPlayInfoList, so the two can run in either order; the answer
        // returns through onRequestHasNextEpisode.
        if (videoView == null || ListUtils.isEmpty(batchPlayInfoList) || jumpConfig == null) {
            return;
        }
        playerController.requestHasNextEpisode(batchPlayInfoList, (IQiyiJumpParam) jumpConfig.getParam());
    }

    public void setBatchPlayInfoList(List<PlayInfo> batchPlayInfoList) {
        // Null is replaced with an empty list so later presenter calls always receive a list.
        this.batchPlayInfoList = batchPlayInfoList == null ? new ArrayList<>() : batchPlayInfoList;
        refreshBatchPlayInfo();
    }
}
