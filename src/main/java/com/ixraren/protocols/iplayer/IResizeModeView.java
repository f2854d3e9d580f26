package com.ixraren.protocols.iplayer;

import android.view.View;

/** A view that a player draws video into and resizes to the video's aspect ratio. */
public interface IResizeModeView {
    void setResizeMode(ResizeMode resizeMode);

    ResizeMode getResizeMode();

    void setAspectRatio(float aspectRatio);

    Object getSurfaceTarget();

    void addCallback(SurfaceEventCallback callback);

    View getView();

    void removeSurfaceInVisibleListener();

    void setOnSurfaceInVisibleListener(OnSurfaceInVisibleListener listener);

    interface OnSurfaceInVisibleListener {
        void onSurfaceInVisible(boolean gone);
    }
}
