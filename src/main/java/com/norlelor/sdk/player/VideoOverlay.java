package com.norlelor.sdk.player;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The SDK's video overlay: a SurfaceView that fills its parent. Both screen modes fill the new
 * parent, so the mode changes nothing here.
 */
public class VideoOverlay implements IVideoOverlay {

    private final SurfaceView mSurfaceView;

    public VideoOverlay(ViewGroup parent) {
        mSurfaceView = new SurfaceView(parent.getContext());
        parent.addView(mSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getVideoSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void changeParent(ViewGroup parent, ScreenMode mode) {
        ViewGroup old = (ViewGroup) mSurfaceView.getParent();
        if (old == parent) {
            return;
        }
        if (old != null) {
            old.removeView(mSurfaceView);
        }
        parent.addView(mSurfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
