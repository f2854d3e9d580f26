/*
 * Video player for the detail screen in normal and full-screen layouts, built on KSVideoView.
 * setPlayData stores the title, preview and jump config, then either starts playback through
 * startPlay or, when the URL is empty, shows the pay tips and the buy flow. Remote keys and
 * touches go through dispatchKeyEvent and onTouch; in full screen they pause, resume or move the
 * progress bar in 5000 steps, and commitSeek then seeks to the bar's value. onPositionChanged
 * keeps lastPosition and seekPosition current, and the attach and detach callbacks use them with
 * wasDetached to restart an EXO player at the saved spot. onPlayerStateChanged seeks on prepare,
 * reports completion and releases on error.
 */
package com.tv.wellavex.ui.sdk.kuran.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSVideoView;
import com.tv.wellavex.ui.sdk.kuran.view.SelfPlayerPauseAdView;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayFinishEvent;
import com.tv.wellavex.ui.thirdplay.view.VideoPlayProgressBar;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;

import app.data.repository.PlaybackSettings;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.PlayerConfig;
import app.common.track.StatsTracker;
import net.calnovan.NetworkUtil2;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

import java.util.List;

/**
 * Player view that takes remote keys and touch itself only while isFullscreen() is true. It tracks the last
 * position so it can restart after being re-attached, and it drives a pause ad.
 */
public class SelfVideoView extends KSVideoView implements View.OnTouchListener, View.OnClickListener {

    public final String TAG = SelfVideoView.class.getSimpleName();

    /**
     * When BACK leaves full screen, parentView is made visible again and focusView takes focus;
     * either one may be null.
     */
    public View parentView, focusView;
    public RelativeLayout controlLayout;
    public ImageView errorImage;
    public ProgressBar progressBar;
    public GonTextView payTipText, payTipSubText;
    public String videoName = "";
    public LoadingView loadingView;

    public TextView titleText;
    public VideoPlayProgressBar playProgressBar;
    /**
     * Called only on PLAYER_STATE_COMPLETED; when it is null, completion is ignored.
     */
    public SelfVideoViewListener listener;
    public SelfPlayerPauseAdView pauseAdView;

    public SelfVideoView(Context context) {
        super(context);
    }

    public SelfVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getNormalLayoutId() {
        return R.layout.ui_self_video_view;
    }

    @Override
    public int getFullscreenLayoutId() {
        return R.layout.ui_self_video_hq_view;
    }

    @Override
    public void initView() {
        super.initView();
        ScreenScaler.scaleView(this);
        setFocusable(true);
        setClickable(true);
        setOnTouchListener(this);
        setOnClickListener(this);
        setBackgroundColor(getResources().getColor(com.ixraren.ottplayer.R.color.black));
        PlayerConfig.setBufferTimeout(false);
        config = TV_application.getInstance().dataModule.getPlaybackSettings();
        // playerType comes from the stored setting's getSkipSeconds value passed to
        // playerTypeFromOrdinal; several branches below act only for EXO_PLAYER or
        // IJK_PLAYER_SOFT, so config must be loaded before this line.
        playerType = PlayerConfig.playerTypeFromOrdinal(config.getSkipSeconds());
        initErrorViews();
        initPlayerViews();
    }

    public final void initErrorViews() {
        errorImage = (ImageView) findViewById(R.id.ui_self_video_obstruct_preview);
        progressBar = (ProgressBar) findViewById(R.id.ui_self_video_check_auth_pb);
        payTipText = (GonTextView) findViewById(R.id.ui_self_video_pay_tv);
        ScreenScaler.setLayoutSize(progressBar, -1, 3);
    }

    public final void initPlayerViews() {
        playProgressBar = (VideoPlayProgressBar) findViewById(R.id.player_progress_bar);
        titleText = (TextView) findViewById(R.id.ui_self_video_title_text);
        // pauseAdView is used without null checks in the key, click and action handlers, so the
        // layout must contain this id.
        pauseAdView = findViewById(R.id.ui_ijk_video_view_pause_ad_view);
        controlLayout = (RelativeLayout) findViewById(R.id.ui_self_video_control_layout);
        payTipSubText = findViewById(R.id.ui_self_video_pay_sub_tv);
    }

    /**
     * Both tip texts are toggled together; payTipText is found in initErrorViews and payTipSubText
     * in initPlayerViews, so both must have run first.
     */
    private void setPayTipVisibility(boolean visible) {
        if (visible) {
            payTipText.setVisibility(VISIBLE);
            payTipSubText.setVisibility(VISIBLE);
        } else {
            payTipText.setVisibility(GONE);
            payTipSubText.setVisibility(GONE);
        }
    }

    @Override
    public void onFullscreenAction5() {
        // For EXO_PLAYER only, the video is paused and the saved position dropped when the host
        // activity reports isStop or the view has been detached; hideLoading runs in every case.
        if (((getContext() != null && getContext() instanceof SelfPlayerDetailActivity &&
                ((SelfPlayerDetailActivity) getContext()).isStop()) || wasDetached)
                && playerType == HqPlayerType.EXO_PLAYER) {
            pause();
            lastPosition = 0;
        }
        hideLoading();
    }

    @Override
    public void onNormalAction5() {

    }

    @Override
    public void onFullscreenAction2() {
        showControls();
    }

    @Override
    public void onFullscreenAction4() {
        showControls();
    }

    @Override
    public void onNormalAction6() {

    }

    @Override
    public void onFullscreenAction3() {
        hideControls();
    }

    @Override
    public void onFullscreenAction1() {
        showControls();
    }

    @Override
    public void onFullscreenAction7() {

    }

    @Override
    public void onNormalAction3() {
        hideControls();
    }

    @Override
    public void onNormalAction1() {
        // Clears the controls, the loading view and any pause ad together.
        hideControls();
        hideLoading();
        pauseAdView.hideAd();
    }

    /**
     * Position updates are stopped first, so the stepped value on the bar is what commitSeek later
     * reads. Each call adds 5000, e.g. 60000 becomes 65000, and nothing is sought until
     * commitSeek.
     */
    public void seekForward() {
        stopPositionUpdates();
        // In SEEKING_SHOW the controls are shown through onFullscreenAction4, which itself only
        // calls showControls.
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onFullscreenAction4();
        } else {
            showControls();
        }
        playProgressBar.setCurrent(playProgressBar.getCurrent() + 5000);
    }

    /**
     * Mirror of seekForward that steps back 5000; any range limit is left to the progress bar's
     * setCurrent.
     */
    public void seekBackward() {
        stopPositionUpdates();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onFullscreenAction4();
        } else {
            showControls();
        }
        playProgressBar.setCurrent(playProgressBar.getCurrent() - 5000);
    }

    /**
     * Seeks the player to the bar's current value; it runs on key-up of left or right and on touch
     * release after a drag.
     */
    public void commitSeek() {
        seekTo(playProgressBar.getCurrent());
    }

    /**
     * Recomputed on every move event and reset on touch down and after a committed seek.
     */
    public boolean horizontalDragging;

    /**
     * Touches are consumed only while isFullscreen() is true. Otherwise false is returned and the view's
     * other handling runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isFullscreen()) {
            float curX = event.getX();
            float curY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down records the start point and clears the drag flag for the new gesture.
                    downX = curX;
                    downY = curY;
                    lastX = curX;
                    horizontalDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float disX = curX - downX;
                    float disY = curY - downY;
                    float scrollX = curX - lastX;
                    if (!horizontalDragging && Math.abs(disX) >= 80
                            && Math.abs(disY) < 80) {
                        horizontalDragging = true;
                    }
                    // The outcome depends only on the x shift since the previous event: lastX 100
                    // and curX 107 give scrollX 7, so this event counts as a drag and steps
                    // forward once.
                    horizontalDragging = (Math.abs(scrollX) > 5) ? true : false;
                    if (horizontalDragging) {
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)
                                || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            if (scrollX > 0) {
                                seekForward();
                            } else {
                                seekBackward();
                            }
                        }
                        // dragged stays true until ACTION_UP, so the release commits the seek
                        // instead of toggling play.
                        dragged = true;
                    }
                    lastX = curX;
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragged) {
                        commitSeek();
                        dragged = false;
                        horizontalDragging = false;
                    } else {
                        // A tap without a drag acts as a click and toggles pause and play.
                        onClick(null);
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    public void showControls() {
        ViewUtils.showView(playProgressBar);
        ViewUtils.showView(controlLayout);
    }

    public void hideControls() {
        ViewUtils.hideView(playProgressBar);
        ViewUtils.hideView(controlLayout);
    }

    public PlaybackSettings config;
    public String videoUrl;
    public HqPlayerType playerType;
    /**
     * Set on PREPARED and cleared on the first PLAYING_CLEAR after it.
     */
    public boolean prepared = false;
    public IQiyiJumpParam jumpParam;
    public JumpConfig jumpConfig;
    /**
     * setPlayData sets it to true when the URL is present; setHaveAuth can clear it. The restart
     * on re-attach needs it to be true.
     */
    public boolean hasAuth = true;
    /**
     * Set on detach and cleared at the end of each attach; the prepare and onFullscreenAction5
     * handling read it to pause playback that left the window.
     */
    public boolean wasDetached = false;
    /**
     * Throttle flag for the restart on re-attach.
     */
    public boolean canResume = true;

    @Override
    public void onAttachedToWindow() {
        if (wasDetached && canResume && hasAuth && playerType == HqPlayerType.EXO_PLAYER) {
            // Restart playback from the last position after re-attaching; further restarts are blocked for 600 ms
            canResume = false;
            new Handler().postDelayed(() -> canResume = true, 600);
            // seekPosition is applied once the new player reaches PREPARED, so the restart resumes
            // at lastPosition.
            seekPosition = lastPosition;
            startPlay(videoUrl);
        }
        // Cleared after the check, so the restart can run once per detach.
        wasDetached = false;
        super.onAttachedToWindow();
    }

    /**
     * While isFullscreen() is true, the keys listed here are consumed on ACTION_DOWN, and left/right are also
     * consumed on ACTION_UP. While isFullscreen() is false, only OK, center and Y are taken, to enter full
     * screen. Every other key goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isFullscreen()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                            pause();
                            // setPlayState gets 2 after pause and 1 after start, the same values
                            // onClick uses.
                            playProgressBar.setPlayState(2);
                            pauseAdView.showAd();
                        } else if (isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                            start();
                            playProgressBar.setPlayState(1);
                            pauseAdView.hideAd();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED) || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekBackward();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED) || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekForward();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        pauseAdView.hideAd();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // The recommendation and definition dialogs open only when a player exists
                        // and the host is SelfPlayerDetailActivity; the key is consumed either
                        // way.
                        if (getPlayer() != null && getContext() != null && getContext() instanceof SelfPlayerDetailActivity) {
                            ((SelfPlayerDetailActivity) getContext()).showRecommendDialog();
                            hideControls();
                        }
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                        if (getPlayer() != null && getContext() != null && getContext() instanceof SelfPlayerDetailActivity) {
                            ((SelfPlayerDetailActivity) getContext()).showDefinitionDialog();
                            hideControls();
                        }
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_ESCAPE:
                        pauseAdView.hideAd();
                        // BACK on a paused video resumes it and stays in full screen; a later BACK
                        // while not paused leaves full screen.
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                            start();
                            playProgressBar.setPlayState(1);
                            return true;
                        }
                        // This is the one-argument setFullscreen, so focusView keeps the value
                        // from the last setFullscreen(boolean, View) call.
                        setFullscreen(false);
                        if (parentView != null && parentView.getVisibility() != VISIBLE) {
                            parentView.setVisibility(VISIBLE);
                        }
                        if (focusView != null) {
                            focusView.requestFocus();
                        }
                        return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Key-up commits the seek built up by repeated key-down steps, so holding
                    // right moves the bar several times but seeks once.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED) || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            commitSeek();
                        }
                        return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_BUTTON_Y:
                    setFullscreen(true);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Runs for real clicks and for taps from onTouch with a null view; any state other than
        // PLAYING_CLEAR, such as PAUSED or SEEKING_SHOW, leads to start.
        if (isFullscreen()) {
            if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                pause();
                playProgressBar.setPlayState(2);
                pauseAdView.showAd();
            } else {
                start();
                playProgressBar.setPlayState(1);
                pauseAdView.hideAd();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Set before super, so onAttachedToWindow and the prepare handling know that playback was
        // interrupted.
        wasDetached = true;
        super.onDetachedFromWindow();
    }

    /**
     * Has an effect only while isFullscreen() is false.
     */
    public final void showErrorIfNeeded() {
        if (!isFullscreen()) {
            errorImage.setVisibility(VISIBLE);
        }
    }

    public final void showBuyDialog() {
        // The buy flow opens only for TVOD content in SelfPlayerDetailActivity, with 1 passed to
        // onVipBuyClick.
        if (getContext() != null && getContext() instanceof SelfPlayerDetailActivity
                && ((SelfPlayerDetailActivity) getContext()).isTvod()) {
            ((SelfPlayerDetailActivity) getContext()).onVipBuyClick(1);
        }
    }

    @Override
    public void onPositionChanged(int progress) {
        super.onPositionChanged(progress);
        // Both positions follow the player, so a re-attach or a new prepare resumes from here.
        lastPosition = seekPosition = getCurrentPosition();
        // Positions of 100 or less leave the bars as they are; past that, full screen updates
        // playProgressBar, and normal mode hides the preview image and updates the thin bar.
        if (lastPosition > 100) {
            if (isFullscreen()) {
                // Duration and position are long values cast to int for the bars.
                playProgressBar.setMax((int) getDuration());
                playProgressBar.setCurrent((int) getCurrentPosition());
            } else {
                if (errorImage.getVisibility() == VISIBLE) {
                    errorImage.setVisibility(GONE);
                }
                progressBar.setMax((int) getDuration());
                progressBar.setProgress((int) getCurrentPosition());
            }

        }
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case PLAYER_STATE_STOPPED: {
                String logTag = TAG + "==";
                showErrorIfNeeded();
                break;
            }
            case PLAYER_STATE_PREPARING: {
                String logTag = TAG + "==";
                break;
            }
            case PLAYER_STATE_PREPARED: {
                String logTag = TAG + "==";
                prepared = true;
                // For non-EXO players the pause happens here on PREPARED; EXO players are paused
                // in onFullscreenAction5 instead.
                if (((getContext() != null && getContext() instanceof SelfPlayerDetailActivity &&
                        ((SelfPlayerDetailActivity) getContext()).isStop()) || wasDetached)
                        && playerType != HqPlayerType.EXO_PLAYER) {
                    pause();
                }
                // Soft IJK resumes 5000 earlier, e.g. 65000 becomes 60000; values of 5000 or less
                // are left as they are.
                if (playerType == HqPlayerType.IJK_PLAYER_SOFT && seekPosition > 5000) {
                    seekPosition -= 5000L;
                }

                // The default of -1, or 0, skips the seek, so playback starts from the beginning.
                if (seekPosition > 0) {
                    getPlayer().seekTo(seekPosition);
                }
                break;
            }
            case PLAYER_STATE_PLAYING_CLEAR: {
                String logTag = TAG + "==";
                if (prepared) {
                    prepared = false;
                }
                break;
            }
            case PLAYER_STATE_PLAYING_SHOW: {
                String logTag = TAG + "==";
                break;
            }
            case PLAYER_STATE_SEEKING_CLEAR: {
                String logTag = TAG + "==";
                break;
            }
            case PLAYER_STATE_SEEKING_SHOW: {
                String logTag = TAG + "==";
                break;
            }
            case PLAYER_STATE_PAUSED: {
                String logTag = TAG + "==";
                showErrorIfNeeded();
                break;
            }
            case PLAYER_STATE_COMPLETED: {
                String logTag = TAG + "==";
                if (listener != null) {
                    listener.onCompleted();
                }
                break;
            }
            case PLAYER_STATE_ERROR:
                // On error the preview image shows and the player is released, so playing again
                // needs a new startPlay.
                errorImage.setVisibility(VISIBLE);
                release();
                ToastUtils.showToastIfNotEmpty("当前视频信息有误");
                break;
        }
    }


    /**
     * A single LoadingView is created on first use and reused; hideLoading before any showLoading
     * does nothing.
     */
    public final void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.addToParent(this);
    }

    public final void hideLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.removeFromParent(this);
    }

    /**
     * Stores focusView for BACK to restore and requests focus so this view receives the remote
     * keys.
     */
    public void setFullscreen(boolean isFullscreen, View focusView) {
        super.setFullscreen(isFullscreen);
        this.focusView = focusView;
        requestFocus();
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void setHaveAuth(boolean auth) {
        this.hasAuth = auth;
    }

    public void setOnSelfVideoViewListener(SelfVideoViewListener listener) {
        this.listener = listener;
    }

    public long lastPosition;
    /**
     * -1 means no pending seek; setPlayData overwrites it with the saved start time.
     */
    public long seekPosition = -1L;

    /**
     * Returns null unless both position and duration are positive. Otherwise it writes them and
     * the URL into the jump param cast to IQiyiJumpParam, sets the type from getType(5), and wraps
     * jumpConfig in the event, which may carry a null config when none was set.
     */
    public IQiyiPlayFinishEvent getWatchRecord() {
        long playPosition = getCurrentPosition();
        long playTotalTime = getDuration();
        String timeLog = "保存时间：" + playPosition;
        if (playPosition > 0 && playTotalTime > 0) {
            IQiyiPlayFinishEvent event = new IQiyiPlayFinishEvent();
            if (jumpConfig != null) {
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayStartTime(playPosition);
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayTotalTime(playTotalTime);
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayUrl(videoUrl);
                jumpConfig.setType(jumpConfig.getType(5));
            }
            event.setJumpConfig(jumpConfig);
            return event;
        }
        return null;
    }

    /**
     * jumpConfig must be non-null and hold an IQiyiJumpParam, since it is cast and read without
     * checks. A non-empty URL sets hasAuth and starts playback at the saved start time; an empty
     * one shows the pay tips, the buy flow and a toast.
     */
    public void setPlayData(String id, String videoName, String videoUrl, String imgUrl, JumpConfig jumpConfig) {
        setVisibility(VISIBLE);
        this.videoName = videoName;
        this.jumpConfig = jumpConfig;
        this.jumpParam = (IQiyiJumpParam) jumpConfig.getParam();
        seekPosition = jumpParam.getPlayStartTime();
        this.videoUrl = videoUrl;
        String currentPlayTime = "上次时间" + seekPosition;
        titleText.setText(videoName);
        ImageLoader.display(imgUrl, errorImage);
        if (!TextUtils.isEmpty(videoUrl)) {
            hasAuth = true;
            setPayTipVisibility(false);
            startPlay();
        } else {
            setPayTipVisibility(true);
            showBuyDialog();
            ToastUtils.showToastIfNotEmpty("请购买后观看");
        }
    }


    public IQiyiJumpParam getJumpParam() {
        return jumpParam;
    }

    /**
     * Checks the network and the URL before releasing the old player, so a failed check leaves
     * current playback as it was.
     */
    public void startPlay() {
        if (!NetworkUtil2.isNetworkConnected()) {
            ToastUtils.showToastIfNotEmpty("好像有点不对劲>_<!!");
            return;
        }
        StatsTracker.getInstance().trackEvent("BestvDB_click_self_player");
        if (StringUtils2.isEmpty(videoUrl)) {
            ToastUtils.showToastIfNotEmpty("当前视频信息有误");
            return;
        }
        // Releasing first gives each call a fresh player; seekPosition survives the release and is
        // applied on PREPARED.
        release();
        startPlay(videoUrl);
        showLoading();
    }

    public interface SelfVideoViewListener {
        void onCompleted();
    }

    public boolean dragged = false;
    public float downX, downY, lastX;

    public void setPauseAdList(List<BestvPauseAd> bestvPauseAds) {
        // A null view or an empty list keeps the ads already set.
        if (pauseAdView == null || CollectionUtils.isEmpty(bestvPauseAds)) {
            return;
        }
        pauseAdView.setPauseAdList(bestvPauseAds);
    }
}
