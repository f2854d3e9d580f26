package com.ixraren.wallpaperplayer.view;

import android.view.Surface;
import android.view.SurfaceSession;

/** A system surface above the windows, made with the platform's SurfaceControl of each Android release. */
public interface ISurfaceControl {
    void create(SurfaceSession session, String name, int x, int y, int width, int height);

    void copyTo(Surface surface);

    void setRect(int left, int top, int width, int height);

    void destroy();
}
