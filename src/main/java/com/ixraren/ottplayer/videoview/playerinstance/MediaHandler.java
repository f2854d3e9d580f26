/*
 * Runs PPTVPlayerImp's queued commands on the media thread's looper. Prepare, reset, stop,
 * release, remove and engine changes therefore run one at a time, in the order they were posted,
 * and off the caller's thread. Each message code calls one package-private method on the player,
 * which is held only weakly. Once the player has been collected, messages are dropped.
 */
package com.ixraren.ottplayer.videoview.playerinstance;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixraren.ottplayer.videoview.PptvMediaPlayer;
import com.ixraren.ottplayer.videoview.util.LogUtil;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;

import java.lang.ref.WeakReference;

class MediaHandler
    extends Handler {
    private WeakReference<PPTVPlayerImp> playerRef;

    public MediaHandler(WeakReference<Looper> looperRef, PPTVPlayerImp playerRef) {
        super(looperRef.get());
        this.playerRef = new WeakReference<PPTVPlayerImp>(playerRef);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (playerRef.get() == null) {
            return;
        }

        switch (msg.what) {
            case 20001:
                // The request is stored on the player before playback starts, so listeners and
                // callbacks read this request's info and not a previous one.
                playerRef.get().info = (MediaPlayInfo) msg.obj;
                playerRef.get().playVideo(playerRef.get().info);
                break;
            case 20002:
                playerRef.get().mediaReset();
                break;
            case 20003:
                playerRef.get().mediaStop();
                break;
            case 20004:
                playerRef.get().mediaRelease();
                break;
            case 20006:
                // obj must be a Boolean, since unboxing a null or another type throws here.
                boolean isStop = (Boolean) msg.obj;
                playerRef.get().mediaRemove(isStop);
                break;
            case 20008:
                // The cast assumes the current player is a PptvMediaPlayer; setEngine checks this
                // before posting the message.
                String eng = (String) msg.obj;
                ((PptvMediaPlayer) playerRef.get().mediaPlayer).setEngine(eng);
                LogUtil.d(PPTVPlayerImp.TAG, "setEngine:" + eng);
                break;
        }
    }
}
