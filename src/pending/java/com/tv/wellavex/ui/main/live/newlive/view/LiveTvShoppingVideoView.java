package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;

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
    public void showProgressLoading() {
        super.showLoadingLayout();
    }

    @Override
    public void showSmallLoading() {
        super.showLoadingLayout();
    }

    /**
     * Left empty, so this preview never shows playback progress.
     */
    @Override
    public void updateProgress(int currentPosition) {

    }

    public void setCurrentPlayingPosition(int currentPlayingPosition) {
        this.currentPlayingPosition = currentPlayingPosition;
    }

    public int getCurrentPlayingPosition() {
        return currentPlayingPosition;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        super.setLoadingLayoutParams(130, 130, 240);
        super.hideProgressBar();
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void play(String videoUrl) {
        // Stored before delegating, so getVideoUrl already returns it while super.play runs.
        this.videoUrl = videoUrl;
        super.play(videoUrl);
    }
}
