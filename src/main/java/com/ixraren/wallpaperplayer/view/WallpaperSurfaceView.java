package com.ixraren.wallpaperplayer.view;

import android.content.Context;
import android.view.SurfaceSession;
import android.view.SurfaceView;

import com.ixraren.base.debug.Log;

/**
 * The service's video surface: a system surface at the wallpaper player's layer, kept at this
 * view's place on screen and copied into the view's own surface. Where the platform refuses such a
 * surface, the view's own surface is used as is.
 */
public class WallpaperSurfaceView extends SurfaceView {
    private static final String TAG = "WallpaperSurfaceView";

    private ISurfaceControl mControl;

    public WallpaperSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] pos = new int[2];
        getLocationOnScreen(pos);
        try {
            if (mControl == null) {
                ISurfaceControl control = new SurfaceControl_JellyBean();
                control.create(new SurfaceSession(), TAG, pos[0], pos[1], right - left, bottom - top);
                control.copyTo(getHolder().getSurface());
                mControl = control;
            } else if (changed) {
                mControl.setRect(pos[0], pos[1], right - left, bottom - top);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no system surface, drawing into the view's own", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mControl != null) {
            mControl.destroy();
            mControl = null;
        }
        super.onDetachedFromWindow();
    }
}
