/*
 * Extends the platform player so that the display's SurfaceHolder keeps the screen on only while
 * screen-on-while-playing is requested and the player is marked awake. Each playback control sets
 * or clears the awake flag, and each setter then recomputes the holder's keep-screen-on flag. dump
 * reports the three fields.
 */
package com.ixraren.player.media;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;

public class MediaPlayer extends android.media.MediaPlayer implements Dumpable {
    private SurfaceHolder mSurfaceHolder;
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;
    
    @Override
	public void setDisplay(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		updateSurfaceScreenOn();
	}
    
	@Override
	public void setSurface(Surface surface) {
		// Passing a bare Surface drops the holder, so later flag changes no longer touch any
		// screen.
		mSurfaceHolder = null;
		updateSurfaceScreenOn();
	}
	
    @Override
	public void start() {
        stayAwake(true);
    }

    @Override
	public void pause() {
        stayAwake(false);
    }

    @Override
	public void stop() {
        stayAwake(false);
    }
    
    @Override
	public void reset() {
        stayAwake(false);
    }

    @Override
	public void release() {
        super.release();
        stayAwake(false);
    }

    @Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
        updateSurfaceScreenOn();
    }
    
    private void stayAwake(boolean awake) {
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    private void updateSurfaceScreenOn() {
        // Without a holder the flags are still stored, and setDisplay applies them later.
        if (mSurfaceHolder != null) {
            // For example, after setScreenOnWhilePlaying(true) and start(), this is true; a later
            // pause() turns it false.
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

	@Override
	public void dump(Dumpper dp) {
		dp.dump("mSurfaceHolder", mSurfaceHolder);
		dp.dump("mScreenOnWhilePlaying", mScreenOnWhilePlaying);
		dp.dump("mStayAwake", mStayAwake);
	}
}
