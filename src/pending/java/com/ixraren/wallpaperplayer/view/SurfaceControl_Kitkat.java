/*
 * Fulfils the same ISurfaceControl contract by calling the public SurfaceControl API directly.
 * create builds and places the surface, setRect moves and resizes it, copyTo points a Surface at
 * it, and destroy releases it. Each group of position, layer, alpha or size changes sits in one
 * global transaction so the changes apply together.
 */
package com.ixraren.wallpaperplayer.view;

import android.view.Surface;
import android.view.SurfaceControl;
import android.view.SurfaceSession;

public class SurfaceControl_Kitkat implements ISurfaceControl {
    
    private SurfaceControl mSurfaceControl;

    @Override
    public void create(SurfaceSession session, String name, int x, int y, int width, int height) {
        mSurfaceControl = new SurfaceControl(session, "SurfaceView", width, height, 4, 0x400);
        SurfaceControl.openTransaction();
        mSurfaceControl.setPosition(x, y);
        mSurfaceControl.setLayer(11000);
        mSurfaceControl.setAlpha(1F);
        SurfaceControl.closeTransaction();
    }

    @Override
    public void copyTo(Surface sf) {
        // sf then refers to the surface built in create, which must have run first.
        sf.copyFrom(mSurfaceControl);
    }

    @Override
    public void setRect(int left, int top, int width, int height) {
        SurfaceControl.openTransaction();
        mSurfaceControl.setPosition(left, top);
        mSurfaceControl.setSize(width, height);
        SurfaceControl.closeTransaction();
    }

    @Override
    public void destroy() {
        mSurfaceControl.destroy();
        mSurfaceControl = null;
    }

}
