package com.ixraren.ottplayer.videoview;

import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Tracks surface availability for playVideo's wait and forwards surface size changes to the
 * listener as event 14.
 */
class BaseTvVideoView$1 implements SurfaceHolder.Callback {
    final BaseTvVideoView view;

    BaseTvVideoView$1(BaseTvVideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.i("MP--", "surfaceChanged in thread " + Thread.currentThread().getId());
        if(this.view.listener != null) {
            // listener is set only by playVideo, after MediaHandler has stored info, so info is
            // non-null here.
            this.view.info.w = w;
            this.view.info.h = h;
            this.view.listener.onEvent(14, this.view.info);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("MP--", "surfaceCreated in thread " + Thread.currentThread().getId());
        // playVideo polls this flag rather than waiting on the notify.
        synchronized(this) {
            this.view.hasActiveHolder = true;
            this.notifyAll();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("MP--", "surfaceDestoryed in thread " + Thread.currentThread().getId());
        synchronized(this) {
            this.view.hasActiveHolder = false;
            synchronized(this) {
                this.notifyAll();
            }
        }
    }
}
