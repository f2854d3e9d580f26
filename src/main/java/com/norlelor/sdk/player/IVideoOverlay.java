package com.norlelor.sdk.player;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view the video is drawn in, which can move to another parent.
 */
public interface IVideoOverlay {

    View getVideoSurfaceView();

    void changeParent(ViewGroup parent, ScreenMode mode);
}
