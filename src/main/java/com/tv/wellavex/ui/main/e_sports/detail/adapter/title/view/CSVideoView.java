/*
 * Wraps HqVideoView with a stored video address and play position, and turns player state changes
 * into empty hooks (onVideoStarted, onVideoPaused and the rest) that subclasses override.
 * onPlayerStateChanged and start feed those hooks. onKeyDown hands each key code to handleKeyCode
 * before the base class sees it. startPlay records the address before passing it to the base
 * player. Both layout ids return 0 here and most action callbacks are empty, while normal actions
 * 1, 2, 3, 4 and 7 call leaveKey.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.controller.HqVideoView;

public abstract class CSVideoView extends HqVideoView {
    /**
     * Last address given to startPlay or setVideoUrl; getVideoUrl reads it back and turns null
     * into "".
     */
    public String videoUrl;
    /**
     * Set by callers through setCurrentPlayPosition; this class only stores it.
     */
    public int currentPlayPosition;

    @Override
    public int getNormalLayoutId() {
        return 0;
    }

    @Override
    public int getFullscreenLayoutId() {
        return 0;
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
        leaveKey();
    }

    @Override
    public void onFullscreenAction1() {

    }

    @Override
    public void onNormalAction1() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction2() {

    }

    @Override
    public void onNormalAction2() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction3() {

    }

    @Override
    public void onNormalAction3() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction4() {

    }

    @Override
    public void onNormalAction4() {
        leaveKey();
    }

    @Override
    public void onFullscreenAction5() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        super.initView();
    }

    /**
     * Hands each player state to the hooks below (playing, paused, stopped, completed, seeking,
     * error); a subclass overrides the ones it reacts to.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                onVideoStarted();
                break;
            case PLAYER_STATE_PAUSED:
                onVideoPaused();
                break;
            case PLAYER_STATE_STOPPED:
                onVideoStopped();
                break;
            case PLAYER_STATE_COMPLETED:
                onVideoCompleted();
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
            case PLAYER_STATE_SEEKING_SHOW:
                onVideoBuffering();
                break;
            case PLAYER_STATE_ERROR:
                onVideoError();
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
        // The base start runs first, so onVideoResumed fires after the player has been asked to
        // start, on every start call and separately from the state hooks.
        super.start();
        onVideoResumed();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook sees every key-down, but the base result is returned unchanged, so
        // handleKeyCode cannot consume a key.
        handleKeyCode(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public void onVideoResumed() {
    }

    public void onVideoStarted() {
    }

    public void onVideoPaused() {
    }

    public void onVideoStopped() {
    }

    public void onVideoCompleted() {
    }

    public void onVideoBuffering() {
    }

    public void handleKeyCode(int keyCode) {
    }

    public void onVideoError() {
    }

    /**
     * Stops the playback; the player is released and the next startPlay makes a new one.
     */
    public void stopPlay() {
        release();
    }

    /**
     * Same effect as stopPlay; both go straight to release.
     */
    public void releasePlayer() {
        release();
    }

    @Override
    public String getVideoUrl() {
        // TextUtils.isEmpty is true for both null and "", so callers never get null.
        if (!TextUtils.isEmpty(videoUrl))
            return videoUrl;
        return "";
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    @Override
    public void startPlay(String videoUrl) {
        // Stored first so getVideoUrl already reports the new address while super.startPlay runs.
        setVideoUrl(videoUrl);
        super.startPlay(videoUrl);
    }

    public String getPlayModel() {
        // Maps the player type to a label: EXO_PLAYER gives "hard", IJK_PLAYER_SOFT gives "soft",
        // and any other type, null included, gives "system".
        HqPlayerType type = getPlayerType();
        if (type == HqPlayerType.EXO_PLAYER)
            return "hard";
        else if (type == HqPlayerType.IJK_PLAYER_SOFT)
            return "soft";
        else
            return "system";
    }

    public CSVideoView(Context context) {
        super(context);
    }

    public CSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }
}
