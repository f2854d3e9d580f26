package com.ixraren.ottplayer.videoview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixraren.ottplayer.videoview.util.LogUtil;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;

import java.lang.ref.WeakReference;

/**
 * Runs queued media calls one at a time on the "MP--" thread, holding the view weakly.
 */
class BaseTvVideoView$MediaHandler extends Handler {
    private WeakReference<BaseTvVideoView> videoRef;

    public BaseTvVideoView$MediaHandler(WeakReference<Looper> looper, BaseTvVideoView videoView) {
        super(looper.get());
        this.videoRef = new WeakReference<>(videoView);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(this.videoRef.get() != null) {
            switch(msg.what) {
                case 20001:
                    // info must be stored before playVideo runs, because the listener callbacks
                    // read it.
                    this.videoRef.get().info = (MediaPlayInfo)msg.obj;
                    this.videoRef.get().playVideo(this.videoRef.get().info);
                    break;
                case 20002:
                    this.videoRef.get().mediaReset();
                    break;
                case 20003:
                    this.videoRef.get().mediaStop();
                    break;
                case 20004:
                    this.videoRef.get().mediaRelease();
                    break;
                case 20006:
                    // obj is the Boolean queued by remove().
                    boolean stopbeforeremove = ((Boolean)msg.obj).booleanValue();
                    this.videoRef.get().mediaRemove(stopbeforeremove);
                    break;
                case 20008:
                    // The cast relies on setEngine having queued this only when mediaPlayer was a
                    // PptvMediaPlayer.
                    String name = (String)msg.obj;
                    ((PptvMediaPlayer)this.videoRef.get().mediaPlayer).setEngine(name);
                    LogUtil.d("MP--", "setEngine:" + name);
            }
        }

    }
}
