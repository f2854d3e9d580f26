/*
 * Video view that turns player events into OnDetailVideoViewListener calls: the error state
 * reports onVideoError, prepared reports onPlayPrepared, and completion and the second normal or
 * fullscreen action report onVideoEnd. Each call checks the listener first, so having none is
 * allowed. The attached MediaPlayer2 is only stored and handed back, never driven from here.
 */
package com.tv.wellavex.ui.fitness.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;

import dalsaria.player.hqplayer.core.MediaPlayer2;

public class FitDetailVideoView extends FitAbsVideoView {

    /**
     * 回调
     */
    public OnDetailVideoViewListener listener;
    public MediaPlayer2 hqPlayer;

    public interface OnDetailVideoViewListener {
        void onVideoEnd();

        void onVideoError();

        void onPlayPrepared();
    }

    public FitDetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes no focus: it would hold every key of the remote. The course page's frame over it
        // (or, full screen, its start button) takes the focus instead.
        setFocusable(false);
    }

    public void attachPlayer(final MediaPlayer2 hqPlayer2) {
        // The reference is kept so that getHqPlayer returns the attached player.
        this.hqPlayer = hqPlayer2;
    }

    public MediaPlayer2 getHqPlayer() {
        return hqPlayer;
    }

    /**
     * States other than error, prepared and completed are ignored. The error branch skips the
     * listener check because onPlayerError makes it.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        if (state == HqPlayerState.PLAYER_STATE_ERROR) {
            // A state change carries no Throwable, so null is passed.
            onPlayerError(null);
        } else if (state == HqPlayerState.PLAYER_STATE_PREPARED && listener != null) {
            listener.onPlayPrepared();
        } else if (state == HqPlayerState.PLAYER_STATE_COMPLETED && listener != null) {
            listener.onVideoEnd();
        }
    }

    public void onPlayerError(Throwable throwable) {
        // The parent logs the error; the listener is told. No listener is allowed.
        if (listener != null) {
            listener.onVideoError();
        }
    }

    @Override
    public void onNormalAction1() {

    }

    /**
     * The second action, in both normal and fullscreen mode, ends the video for the listener just
     * as completion does; the other actions do nothing.
     */
    @Override
    public void onNormalAction2() {
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    @Override
    public void onNormalAction3() {

    }

    @Override
    public void onNormalAction4() {

    }

    @Override
    public void onNormalAction5() {

    }

    @Override
    public void onNormalAction6() {

    }

    @Override
    public void onNormalAction7() {

    }

    /**
     * No custom control layout in either mode: both layout-id hooks return 0.
     */
    @Override
    public int getNormalLayoutId() {
        return 0;
    }

    @Override
    public void onFullscreenAction1() {

    }

    @Override
    public void onFullscreenAction2() {
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    @Override
    public void onFullscreenAction3() {

    }

    @Override
    public void onFullscreenAction4() {

    }

    @Override
    public void onFullscreenAction5() {

    }

    @Override
    public void onFullscreenAction6() {

    }

    @Override
    public void onFullscreenAction7() {

    }

    @Override
    public int getFullscreenLayoutId() {
        return 0;
    }

    /**
     * Replaces any earlier listener; passing null silences all three callbacks.
     */
    public void setOnDetailVideoViewListener(OnDetailVideoViewListener listener) {
        this.listener = listener;
    }
}
