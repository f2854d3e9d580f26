package com.ixraren.ottplayer.videoview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Runs on CallBackThread. It holds the view weakly, and messages are dropped once the view has
 * been collected.
 */
class BaseTvVideoView$CallbackHandler extends Handler {
    private WeakReference<BaseTvVideoView> videoRef;

    public BaseTvVideoView$CallbackHandler(WeakReference<Looper> looper, BaseTvVideoView videoView) {
        super(looper.get());
        this.videoRef = new WeakReference<>(videoView);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(this.videoRef.get() != null) {
            switch(msg.what) {
                // $6 queues this only when a listener is set. Every code goes to onInfo first,
                // then selected codes also raise events: 701→4, 702→5, 3→0, 722→8, 724→9, 723→6,
                // 725→7.
                case 20010:
                    int what = msg.arg1;
                    int extra = msg.arg2;
                    this.videoRef.get().listener.onInfo(what, extra);
                    if(what == 701) {
                        this.videoRef.get().listener.onEvent(4, this.videoRef.get().info);
                    }

                    if(what == 702) {
                        this.videoRef.get().listener.onEvent(5, this.videoRef.get().info);
                    }

                    if(what == 3) {
                        this.videoRef.get().listener.onEvent(0, this.videoRef.get().info);
                    }

                    if(what == 722) {
                        this.videoRef.get().listener.onEvent(8, this.videoRef.get().info);
                    }

                    // After code 724 the duration is read again from the player and stored in
                    // seconds.
                    if(what == 724) {
                        this.videoRef.get().listener.onEvent(9, this.videoRef.get().info);
                        if(this.videoRef.get().mediaPlayer != null) {
                            this.videoRef.get().duration = this.videoRef.get().mediaPlayer.getDuration() / 1000;
                            Log.i("MP--", "change engine,reset duration:" + this.videoRef.get().duration + "s, with millseconds original :" + this.videoRef.get().mediaPlayer.getDuration());
                        }
                    }

                    // Codes 723 and 725 bracket a quality change. changeFtStart suppresses
                    // seek-complete events in between.
                    if(what == 723) {
                        this.videoRef.get().changeFtStart = true;
                        this.videoRef.get().listener.onEvent(6, this.videoRef.get().info);
                    }

                    if(what == 725) {
                        this.videoRef.get().changeFtStart = false;
                        this.videoRef.get().listener.onEvent(7, this.videoRef.get().info);
                    }

                    Log.i("MP--", "what:" + what + " extra," + extra);
            }
        }

    }
}
