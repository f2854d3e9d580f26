/*
 * Wraps the KSVideoView base player as a remote-driven video view with a small layout and a
 * fullscreen layout. setData stores the id and url, loads the cover and title, then calls
 * playVideo, which checks the network and url before release() and startPlay. Player state
 * callbacks send reports to VideoReportManager, using prepared and playingUrl so that a start is
 * reported once per preparation, and they keep the cover image in step with playback. Position
 * callbacks update either the fullscreen progress bar or the thin loading bar. In fullscreen,
 * dispatchKeyEvent maps keys to pause and resume, 5000-unit seek steps applied on key release, the
 * switch dialog and exit; outside fullscreen, select keys or a click enter fullscreen.
 */
package com.tv.wellavex.ui.sdk.kuran.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSVideoView;
import com.tv.wellavex.ui.thirdplay.view.VideoPlayProgressBar;

import app.device.util.StringUtils2;
import video.report.VideoReportManager;
import app.player.hq.PlayerSwitchDialog;
import net.calnovan.NetworkUtil2;
import app.util.PlayerConfig;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

/**
 * 播放器view
 */

public class XKRVideoView extends KSVideoView implements View.OnClickListener, View.OnTouchListener {
    /**
     * Visible until playback passes position 100 outside fullscreen, then hidden by
     * onPositionChanged; pause, stop and error make it visible again.
     */
    public ImageView coverImage;
    public ProgressBar loadingBar;

    public RelativeLayout controlLayout;
    public TextView titleText;
    public VideoPlayProgressBar progressBar;

    public PlayerSwitchDialog menuDialog;

    /**
     * Set by setData and replayed by playVideo and by the switch dialog; it is also passed to the
     * start and error reports.
     */
    public String videoUrl;
    /**
     * Receives videoId at the first PLAYING_CLEAR after a preparation, and the stop and pause
     * reports use it, so before any start those reports carry an empty string.
     */
    public String playingUrl = "";
    public String videoId = "";

    public XKRVideoView.XKRVideoViewListener listener;
    /**
     * True from PREPARED until the next PLAYING_CLEAR, so the prepared and start reports fire once
     * per preparation and not on every resume from pause.
     */
    public boolean prepared = false;
    /**
     * When true, onPositionChanged fades the cover out over 200 ms instead of hiding it at once.
     */
    public boolean useHalfCoverAnimation = false;

    public XKRVideoView(Context context) {
        super(context);
    }

    public XKRVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XKRVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getFullscreenLayoutId() {
        return 2131427811;
    }

    @Override
    public int getNormalLayoutId() {
        return 2131427810;
    }

    @Override
    public void initView() {
        super.initView();
        ScreenScaler.scaleView(this);
        setFocusable(true);
        setClickable(true);
        // onTouch returns false, so touches are not consumed and still reach the click listener,
        // which enters fullscreen.
        setOnTouchListener(this);
        setOnClickListener(this);
        setBackgroundColor(getResources().getColor(R.color.black));

        PlayerConfig.setBufferTimeout(false);
        initCoverAndLoading();
        initViews();
    }

    public final void initCoverAndLoading() {
        coverImage = findViewById(2131232818);
        loadingBar = findViewById(2131232819);
        // The loading bar is stretched to full width with a height of 3 scaled units. It serves as
        // a thin progress line while isFullscreen() is false.
        ScreenScaler.setLayoutSize(loadingBar, ViewGroup.LayoutParams.MATCH_PARENT, 3);
    }

    public final void initViews() {
        progressBar = findViewById(2131232815);
        titleText = findViewById(2131232817);
        controlLayout = findViewById(2131232816);

        progressBar.hideBubble();
    }

    public void setLoadingBarVisible(boolean visible) {
        loadingBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Fullscreen actions 1, 2 and 4 show the control overlay, normal actions 1 and 3 and
     * fullscreen action 3 hide it, normal action 5 calls leaveKey, and the remaining hooks do
     * nothing.
     */
    @Override
    public void onNormalAction5() {
        leaveKey();
    }

    @Override
    public void onNormalAction6() {
    }

    @Override
    public void onFullscreenAction7() {
    }

    @Override
    public void onFullscreenAction1() {
        showControls();
    }

    @Override
    public void onNormalAction1() {
        hideControls();
    }

    @Override
    public void onFullscreenAction2() {
        showControls();
    }

    @Override
    public void onFullscreenAction3() {
        hideControls();
    }

    @Override
    public void onNormalAction3() {
        hideControls();
    }

    @Override
    public void onFullscreenAction4() {
        showControls();
    }

    @Override
    public void onFullscreenAction5() {
    }

    /**
     * Positions of 100 or less are ignored, so the cover stays up and both bars keep their values
     * until playback moves past that point. Duration and position are cast to int and used as max
     * and current. Example: with duration 120000 and position 30000, the bar in use is a quarter
     * full.
     */
    @Override
    public void onPositionChanged(int position) {
        super.onPositionChanged(position);
        if (getCurrentPosition() > 100) {
            if (isFullscreen()) {
                progressBar.setMax((int) getDuration());
                progressBar.setCurrent((int) getCurrentPosition());
            } else {
                if (coverImage.getVisibility() == VISIBLE) {
                    if (useHalfCoverAnimation) {
                        // Alpha is reset to 1 after the fade, so a later showCoverIfNotFullscreen
                        // shows the cover fully opaque again.
                        coverImage.animate().alpha(0).setDuration(200).withEndAction(() -> {
                            coverImage.setAlpha(1);
                            coverImage.setVisibility(GONE);
                        }).start();
                    } else {
                        coverImage.setVisibility(GONE);
                    }
                }
                loadingBar.setMax((int) getDuration());
                loadingBar.setProgress((int) getCurrentPosition());
            }
        }
    }

    /**
     * The base class handles each state first; this override then adds reporting and cover
     * visibility.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);

        switch (state) {
            case PLAYER_STATE_PREPARED:
                prepared = true;
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                if (prepared) {
                    VideoReportManager.Companion.getInstance().recordOnPrepared(videoId, (int) getDuration());
                    VideoReportManager.Companion.getInstance().recordOnStart(videoId, videoUrl, (int) getDuration(), (int) getCurrentPosition());
                    // From here on, stop and pause reports are keyed by this id until the next
                    // start.
                    playingUrl = videoId;
                    prepared = false;
                }
                break;
            case PLAYER_STATE_STOPPED:
                VideoReportManager.Companion.getInstance().recordOnStop(playingUrl, (int) getCurrentPosition());
                // falls through to the pause handling
            case PLAYER_STATE_PAUSED:
                VideoReportManager.Companion.getInstance().recordOnPause(playingUrl, (int) getCurrentPosition());
                showCoverIfNotFullscreen();
                break;
            // The log is uploaded after the completion record, and the listener, which may be
            // null, is notified last.
            case PLAYER_STATE_COMPLETED:
                VideoReportManager.Companion.getInstance().recordOnCompletion(videoId);
                VideoReportManager.Companion.getInstance().uploadLog(videoId);
                if (listener != null) {
                    listener.onPlayCompleted();
                }
                break;
            // On error the cover is shown even in fullscreen, the player is released and a toast
            // appears; playVideo, setData or the switch dialog can start playback again.
            case PLAYER_STATE_ERROR:
                VideoReportManager.Companion.getInstance().recordOnError(videoId, videoUrl, videoUrl, (int) getCurrentPosition(), 9999);
                coverImage.setVisibility(VISIBLE);
                release();
                ToastUtils.showToastIfNotEmpty("当前视频信息有误");
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * A click only enters fullscreen; BACK in dispatchKeyEvent leaves it.
     */
    @Override
    public void onClick(View v) {
        if (!isFullscreen()) {
            setFullscreen(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
        stopPositionUpdates();
    }

    /**
     * In fullscreen, this method handles ACTION_DOWN and the ACTION_UP of left and right, and
     * passes unlisted key codes and other actions to super. Outside fullscreen, select keys on
     * ACTION_DOWN enter fullscreen and every other event goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isFullscreen()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MENU:
                        // The dialog is created once and reused. Its switch action replays the
                        // current videoUrl through startPlay(String).
                        if (menuDialog == null) {
                            menuDialog = new PlayerSwitchDialog(getContext());
                            menuDialog.setOnSwitchListener(() -> startPlay(videoUrl));
                        }
                        menuDialog.show();
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        // setPlayState receives 2 after pause() from a playing state and 1 after start()
                        // from a paused one. Other states leave the key unhandled but consumed.
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                            pause();
                            progressBar.setPlayState(2);
                        } else if (isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                            start();
                            progressBar.setPlayState(1);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED) || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekBackward();
                        }
                        // Consumed even when no seek happens, so left and right never move focus
                        // while isFullscreen() is true.
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED) || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekForward();
                        }
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                        // A paused video is resumed before leaving, and BACK never reaches super
                        // while isFullscreen() is true.
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                            start();
                            progressBar.setPlayState(1);
                        }
                        setFullscreen(false);
                        requestFocus();
                        return true;
                    default:
                        return super.dispatchKeyEvent(event);
                }
                // MENU and the select keys end here and are consumed.
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int keyCode = event.getKeyCode();
                // While left or right is held, each ACTION_DOWN repeat only moves the bar, and the
                // seek runs once on release. Example: three right presses from 60000 leave the bar
                // at 75000, and the key release seeks there.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED) || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                        saveSeekProgress();
                    }
                    return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                setFullscreen(true);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Focus is requested after every layout switch so that this view keeps focus for the remote
     * keys.
     */
    @Override
    public void setFullscreen(boolean fullscreen) {
        super.setFullscreen(fullscreen);
        requestFocus();
    }

    public void showControls() {
        ViewUtils.showView(progressBar);
        ViewUtils.showView(controlLayout);
    }

    public void hideControls() {
        ViewUtils.hideView(progressBar);
        ViewUtils.hideView(controlLayout);
    }

    public void saveSeekProgress() {
        // The position is read before seekTo(...) is called, so the report pairs the position before
        // the call with the bar's target.
        VideoReportManager.Companion.getInstance().recordOnSeek(videoId, (int) getCurrentPosition(), (int) progressBar.getCurrent());
        seekTo(progressBar.getCurrent());
    }

    /**
     * Without a network connection, or with an empty videoUrl, nothing is released or started;
     * each case shows a toast and returns.
     */
    public void playVideo() {
        if (!NetworkUtil2.isNetworkConnected()) {
            ToastUtils.showToastIfNotEmpty("好像有点不对劲>_<!!");
            return;
        }
        if (!StringUtils2.isEmpty(videoUrl)) {
            // release() is called before startPlay(videoUrl) on every start, including a replay of the same url.
            release();
            startPlay(videoUrl);
        } else {
            ToastUtils.showToastIfNotEmpty("当前视频信息有误");
        }
    }

    public final void showCoverIfNotFullscreen() {
        if (!isFullscreen()) {
            coverImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Position updates are stopped before the bar moves, and nothing in this view starts them
     * again. In SEEKING_SHOW the overlay is shown through onFullscreenAction4, otherwise through
     * showControls. The bar moves in the units of getDuration() and is not clamped here. Example:
     * a bar at 60000 moves to 55000.
     */
    public void seekBackward() {
        stopPositionUpdates();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onFullscreenAction4();
        } else {
            showControls();
        }
        progressBar.setCurrent(progressBar.getCurrent() - 5000);
    }

    /**
     * Works like seekBackward but adds 5000: a bar at 60000 moves to 65000, and saveSeekProgress
     * applies the position when the key is released.
     */
    public void seekForward() {
        stopPositionUpdates();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onFullscreenAction4();
        } else {
            showControls();
        }
        progressBar.setCurrent(progressBar.getCurrent() + 5000);
    }

    /**
     * videoId and videoUrl are set before playVideo, so the reports for this playback carry this
     * id and url; playback starts at once.
     */
    public void setData(String id, String title, String url, String coverUrl) {
        setVisibility(VISIBLE);
        videoId = id;
        videoUrl = url;
        ImageLoader.loadImage(coverUrl, coverImage);
        titleText.setText(title);
        playVideo();
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Replaces only the cover image and leaves the id, url and playback unchanged.
     */
    public void setHalfCoverImage(String coverUrl) {
        ImageLoader.loadImage(coverUrl, coverImage);
    }

    public void setIsUseHalfCoverAnimation(boolean use) {
        useHalfCoverAnimation = use;
    }

    public void setOnXKRVideoViewListener(XKRVideoView.XKRVideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * Called only on PLAYER_STATE_COMPLETED.
     */
    public interface XKRVideoViewListener {
        void onPlayCompleted();
    }
}
