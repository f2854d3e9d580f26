package com.tv.wellavex.ui.fitness.training.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.ui.fitness.view.FitAbsVideoView;

/**
 * Written from its callers: the training screen's video (activity_fit_training's videoView). It
 * takes no keys (FitTrainingActivity handles them) and has no own controls; the callback hears
 * when the player is released.
 */
public class FitVideoView extends FitAbsVideoView {

    public interface Callback {
        void onReleased();

        void onReset();
    }

    public Callback callback;

    public FitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void release() {
        super.release();
        if (callback != null) {
            callback.onReleased();
        }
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

    @Override
    public int getNormalLayoutId() {
        return 0;
    }

    @Override
    public int getFullscreenLayoutId() {
        return 0;
    }
}
