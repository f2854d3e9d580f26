package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.controller.HqVideoView;

/**
 * The app's video view over HqVideoView. It builds its layouts when created (getLayoutId normal,
 * getExtraLayoutId fullscreen), leaves the keys of the normal/fullscreen actions to the page (a
 * subclass overrides those it uses), hands the player's states to the controller hooks below, and
 * while the player plays it hands the position to onPositionChanged once a second. A shown
 * controller hides itself after CONTROLLER_SHOW_MS unless a seek or touch keeps it.
 */
public abstract class KSVideoView extends HqVideoView {

    private static final long POSITION_INTERVAL_MS = 1000;
    /** Message of handler that hides the controller. */
    public static final int MSG_HIDE_CONTROLLER = 364;
    public static final long CONTROLLER_SHOW_MS = 5000;
    /** Key step of the progress bar, as the fast seek keys move it. */
    public static final int SEEK_STEP_MS = 15000;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_HIDE_CONTROLLER) {
                hideController();
            }
        }
    };

    private final Handler positionHandler = new Handler(Looper.getMainLooper());
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            onPositionChanged((int) getCurrentPosition());
            positionHandler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    public KSVideoView(Context context) {
        this(context, null);
    }

    public KSVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Resumes the url when it is the one loaded, else plays it. */
    public void playOrResume(String url) {
        if (url != null && url.equals(getVideoUrl())) {
            start();
        } else {
            startPlay(url);
        }
    }

    public boolean isPlayerState(HqPlayerState state) {
        return getPlayerState() == state;
    }

    /** Told the position (ms) once a second while playing; the progress follows it. */
    public void onPositionChanged(int position) {
        setupProgress(SEEK_STEP_MS);
    }

    /** Stops the position updates until the player plays again. */
    public void stopPositionUpdates() {
        positionHandler.removeCallbacks(positionTask);
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        stopPositionUpdates();
        switch (state) {
            case PLAYER_STATE_IDLE:
                onIdleState();
                break;
            case PLAYER_STATE_PREPARING:
                showPreparingLoading();
                break;
            case PLAYER_STATE_PREPARED:
                setupProgress(SEEK_STEP_MS);
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                showControllerWithTitle();
                scheduleHideController();
                positionHandler.post(positionTask);
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                onBufferingEndState();
                hideController();
                positionHandler.post(positionTask);
                break;
            case PLAYER_STATE_PAUSED:
                handler.removeMessages(MSG_HIDE_CONTROLLER);
                showController();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                showSeekingLoading();
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                onBufferingStartState();
                showBufferingLoading();
                break;
            case PLAYER_STATE_STOPPED:
                onReleaseState();
                break;
            case PLAYER_STATE_COMPLETED:
                onCompletedState();
                break;
            case PLAYER_STATE_ERROR:
                onErrorState();
                break;
            default:
                break;
        }
    }

    private void scheduleHideController() {
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, CONTROLLER_SHOW_MS);
    }

    /** A seek key is held: the controller stays and the position no longer moves the bar. */
    public void prepareFastSeek() {
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        stopPositionUpdates();
    }

    public void refreshSeekingShow() {
        showSeekingLoading();
    }

    public void dismissController() {
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        hideController();
    }

    public void pauseVideo() {
        pause();
    }

    public void resumeVideo() {
        start();
    }

    /** A touch shows the controller (with the title) for a while. */
    public void handleTouchUp() {
        showControllerWithTitle();
        scheduleHideController();
    }

    // The controller hooks; each does nothing unless the subclass draws it.
    public void onIdleState() {
    }

    public void showPreparingLoading() {
    }

    public void showBufferingLoading() {
    }

    public void showSeekingLoading() {
    }

    public void showController() {
    }

    public void showControllerWithTitle() {
    }

    public void hideController() {
    }

    public void onBufferingStartState() {
    }

    public void onBufferingEndState() {
    }

    public void onReleaseState() {
    }

    public void onCompletedState() {
    }

    public void onErrorState() {
    }

    /** Sets the progress from the player's duration and position; keyStep is the key increment. */
    public void setupProgress(int keyStep) {
    }

    public int getMaxSeekRange() {
        return 0;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getExtraLayoutId() {
        return 0;
    }

    @Override
    public void release() {
        stopPositionUpdates();
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        super.release();
    }

    @Override
    public int getNormalLayoutId() {
        return getLayoutId();
    }

    @Override
    public int getFullscreenLayoutId() {
        return getExtraLayoutId();
    }

    @Override
    public void onFullscreenAction1() {
        leaveKey();
    }

    @Override
    public void onNormalAction1() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction2() {
        leaveKey();
    }

    @Override
    public void onNormalAction2() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction3() {
        leaveKey();
    }

    @Override
    public void onNormalAction3() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction4() {
        leaveKey();
    }

    @Override
    public void onNormalAction4() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction5() {
        leaveKey();
    }

    @Override
    public void onNormalAction5() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction6() {
        leaveKey();
    }

    @Override
    public void onNormalAction6() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction7() {
        leaveKey();
    }

    @Override
    public void onNormalAction7() {
        leaveKey();
    }
}
