package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;

import dalsaria.player.hqplayer.core.MediaPlayer2;

/**
 * Records which list index is playing and the last URL passed to play, for the item view to read
 * back.
 */
public class LiveTvShoppingVideoView extends SimpleHalfScreenVideoView {
    public int currentPlayingPosition;
    public String videoUrl;

    public LiveTvShoppingVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Both loading states show the same loading layout.
     */
    @Override
    public void showPreparingLoading() {
        super.showLoading();
    }

    @Override
    public void onBufferingStartState() {
        super.showLoading();
    }

    /**
     * Left empty, so this preview never shows playback progress.
     */
    @Override
    public void setupProgress(int currentPosition) {

    }

    public void setCurrentPlayingPosition(int currentPlayingPosition) {
        this.currentPlayingPosition = currentPlayingPosition;
    }

    public int getCurrentPlayingPosition() {
        return currentPlayingPosition;
    }

    @Override
    public void initView() {
        super.initView();
        super.setLoadingLayoutParams(130, 130, 240);
        super.hideProgressBar();
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void play(String videoUrl) {
        // Stored before delegating, so getVideoUrl already returns it while super.startPlay runs.
        this.videoUrl = videoUrl;
        super.startPlay(videoUrl);
    }

    /**
     * Stops the video that plays (or is paused): the state goes to stopped, from which the item
     * view plays a title again. Before anything played, or once stopped, there is nothing to stop.
     */
    public void stop() {
        MediaPlayer2 player = getPlayer();
        if (player != null && !isPlayerState(HqPlayerState.PLAYER_STATE_IDLE) && !isPlayerState(HqPlayerState.PLAYER_STATE_STOPPED)) {
            player.stop();
        }
    }
}
