/*
 * Extends CSVideoView with two loading indicators for a room stream: a preparing indicator taken
 * from the layout and a LoadingView that is attached over the video while buffering. Playback
 * callbacks hide both when play starts, pauses, completes or fails. onPlayerStateChanged relays
 * the prepared, error, playing and seeking states to an optional VideoPlayListener.
 */
package com.tv.wellavex.ui.main.e_sports.room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.dialog.loading.VideoPreparingLoading;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.CSVideoView;

public class RoomVideoView extends CSVideoView {

    public final static String TAG = RoomVideoView.class.getSimpleName();
    public VideoPreparingLoading preparingLoading;
    public LoadingView loadingView;

    public VideoPlayListener playListener;

    public RoomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        preparingLoading = (VideoPreparingLoading) findViewById(2131232714);
        // The overlay is only built here; showLoading attaches it to this view and hideLoading
        // detaches it.
        loadingView = new LoadingView(getContext());
        loadingView.setText("加载中...");
        loadingView.setLoadingIvParams(100, 100, 480);
    }

    @Override
    public int getNormalLayoutId() {
        return 2131427739;
    }

    @Override
    public int getFullscreenLayoutId() {
        return 0;
    }

    /**
     * Set once the player reports PREPARED and never cleared in this class; until then buffering
     * shows no overlay.
     */
    public boolean prepared;

    public void hideLoading() {
        loadingView.removeFromParent(this);
        preparingLoading.hide();
    }

    public void showLoading() {
        // Before preparation this returns at once, so early buffering leaves the preparing
        // indicator as it is; afterwards the preparing indicator is swapped for the loading
        // overlay.
        if (!prepared) return;
        preparingLoading.hide();
        loadingView.addToParent(this);
    }

    public void dismissPreparing() {
        preparingLoading.show();
    }

    @Override
    public void onVideoResumed() {

    }

    @Override
    public void onVideoStarted() {
        hideLoading();
    }

    @Override
    public void onVideoPaused() {
        hideLoading();
    }

    @Override
    public void onVideoStopped() {
    }

    @Override
    public void onVideoCompleted() {
        hideLoading();
    }

    @Override
    public void onVideoBuffering() {
        showLoading();
    }

    @Override
    public void handleKeyCode(int keyCode) {

    }

    @Override
    public void onVideoError() {
        hideLoading();
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        // The base handling runs first. Only the four listed states reach playListener, and
        // PLAYING_CLEAR and PLAYING_SHOW both report onPlaying.
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PREPARED:
                prepared = true;
                if (playListener != null) {
                    playListener.onPrepared();
                }
                break;
            case PLAYER_STATE_ERROR:
                if (playListener != null) {
                    playListener.onError();
                }
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                if (playListener != null) {
                    playListener.onPlaying();
                }
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                if (playListener != null) {
                    playListener.onSeeking();
                }
                break;
        }
    }

    public void setOnVideoViewPlayListener(VideoPlayListener listener) {
        this.playListener = listener;
    }

    public interface VideoPlayListener {

        void onPrepared();

        void onError();

        void onPlaying();

        void onSeeking();

    }
}
