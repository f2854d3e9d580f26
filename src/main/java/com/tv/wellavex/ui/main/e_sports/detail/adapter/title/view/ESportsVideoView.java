/*
 * Adds loading indicators and a state listener on top of CSVideoView for the detail page player. A
 * prepared flag gates refreshLoading: PLAYER_STATE_PREPARED sets it and PLAYER_STATE_STOPPED
 * clears it. showLoading takes both indicators down, and the action callbacks choose between the
 * two. State changes are also passed to the VideoViewListener that TitleView registers. initView
 * must run before any action callback, since it creates loadingView and finds preparingLoading.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.dialog.loading.VideoPreparingLoading;

public class ESportsVideoView extends CSVideoView {
    public VideoViewListener videoViewListener;
    public LoadingView loadingView;
    public boolean prepared;
    public VideoPreparingLoading preparingLoading;

    public ESportsVideoView(Context context) {
        super(context);
    }

    public ESportsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESportsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getFullscreenLayoutId() {
        // Only the fullscreen layout is supplied; the normal layout id stays 0 from CSVideoView.
        return R.layout.view_video;
    }

    @Override
    public void onNormalAction4() {
        // do nothing
    }

    @Override
    public void onNormalAction5() {
        showLoading();
        leaveKey();
    }

    @Override
    public void onFullscreenAction6() {
        showLoading();
    }

    @Override
    public void onNormalAction6() {
        preparingLoading.show();
    }

    @Override
    public void onFullscreenAction7() {
        showLoading();
    }

    @Override
    public void onNormalAction7() {
        refreshLoading();
    }

    @Override
    public void onFullscreenAction5() {
        showLoading();
    }

    public void showLoading() {
        // Detaches loadingView and hides preparingLoading, so neither indicator stays up; the
        // stopped state and several action callbacks end here.
        loadingView.removeFromParent(this);
        preparingLoading.hide();
    }

    public final void refreshLoading() {
        // Before the first PREPARED state this does nothing; once prepared, it swaps the preparing
        // indicator for loadingView attached to this view.
        if (prepared) {
            preparingLoading.hide();
            loadingView.addToParent(this);
        }
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState status) {
        // The base call runs the CSVideoView hooks first, then the listener is told. Each listener
        // call is null-checked because setOnVideoViewListener may never have been called.
        super.onPlayerStateChanged(status);
        String log = "onPlayerStatusChanged:" + status;

        switch (status) {
            case PLAYER_STATE_SEEKING_SHOW:
                if (videoViewListener != null)
                    videoViewListener.onSeekStart();
                break;
            case PLAYER_STATE_PREPARED:
                prepared = true;
                break;
            case PLAYER_STATE_STOPPED:
                prepared = false;
                // Because prepared is cleared first, a later onNormalAction7 leaves the indicators
                // off until the next PREPARED state.
                showLoading();
                if (videoViewListener != null)
                    videoViewListener.onStopped();
                break;
            case PLAYER_STATE_ERROR:
                if (videoViewListener != null)
                    videoViewListener.onError();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                if (videoViewListener != null)
                    videoViewListener.onPlaying();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        setFocusable(true);
        preparingLoading = findViewById(R.id.cpl_loading);
        preparingLoading.setScale(0.5f);
        // Built in code instead of found in the layout; it appears only when refreshLoading adds
        // it.
        loadingView = new LoadingView(getContext());
        loadingView.setText("加载中...");
        loadingView.setLoadingIvParams(100, 100, 208);
    }

    public void setOnVideoViewListener(VideoViewListener l) {
        this.videoViewListener = l;
    }

    public interface VideoViewListener {
        void onStopped();

        void onError();

        void onPlaying();

        void onSeekStart();
    }
}
