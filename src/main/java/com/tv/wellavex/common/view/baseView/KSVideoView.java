package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.controller.HqVideoView;

/**
 * The app's video view over HqVideoView. It builds its layouts when created, leaves every
 * normal/fullscreen action empty (a subclass overrides those it uses), and while the player plays
 * it hands the position to onPositionChanged once a second.
 */
public abstract class KSVideoView extends HqVideoView {

    private static final long POSITION_INTERVAL_MS = 1000;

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
        initView();
    }

    public boolean isPlayerState(HqPlayerState state) {
        return getPlayerState() == state;
    }

    /** Told the position (ms) once a second while playing. */
    public void onPositionChanged(int position) {
    }

    /** Stops the position updates until the player plays again. */
    public void stopPositionUpdates() {
        positionHandler.removeCallbacks(positionTask);
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        stopPositionUpdates();
        if (state == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || state == HqPlayerState.PLAYER_STATE_PLAYING_SHOW) {
            positionHandler.post(positionTask);
        }
    }

    @Override
    public void release() {
        stopPositionUpdates();
        super.release();
    }

    @Override
    public int getNormalLayoutId() {
        return 0;
    }

    @Override
    public int getFullscreenLayoutId() {
        return 0;
    }

    @Override
    public void onFullscreenAction1() {
    }

    @Override
    public void onNormalAction1() {
    }

    @Override
    public void onFullscreenAction2() {
    }

    @Override
    public void onNormalAction2() {
    }

    @Override
    public void onFullscreenAction3() {
    }

    @Override
    public void onNormalAction3() {
    }

    @Override
    public void onFullscreenAction4() {
    }

    @Override
    public void onNormalAction4() {
    }

    @Override
    public void onFullscreenAction5() {
    }

    @Override
    public void onNormalAction5() {
    }

    @Override
    public void onFullscreenAction6() {
    }

    @Override
    public void onNormalAction6() {
    }

    @Override
    public void onFullscreenAction7() {
    }

    @Override
    public void onNormalAction7() {
    }
}
