/*
 * Turns the media player's info codes into calls on the player's listener, on the looper it is
 * given. PPTVPlayerImp posts what 20010 with the info code in arg1 and the extra in arg2. Each
 * such message first goes to onInfo, and then certain codes also go to onEvent with a fixed event
 * number: 701→4, 702→5, 3→0, 722→8, 724→9, 723→6, 725→7, 720→10 and 721→11. A few codes also
 * change player state. 723 and 725 set and clear changeFtStart, and 724 reloads the duration. The
 * player is held weakly, so once it is collected, messages are dropped.
 */
package com.ixraren.ottplayer.videoview.playerinstance;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixraren.playerservice.iplayer.MediaPlayInfo;

import java.lang.ref.WeakReference;

class CallbackHandler
        extends Handler {
    /**
     * A weak reference, so that queued messages do not keep the player alive after its owner lets
     * it go.
     */
    private WeakReference<PPTVPlayerImp> playerRef;

    /**
     * The looper is read from its weak reference right away, so the thread that owns it must still
     * be alive when this handler is built.
     */
    public CallbackHandler(WeakReference<Looper> looperRef, PPTVPlayerImp playerRef) {
        super(looperRef.get());
        this.playerRef = new WeakReference<PPTVPlayerImp>(playerRef);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If the player has been collected, the message is ignored.
        if (playerRef.get() == null) {
            return;
        }
        switch (msg.what) {
            case 20010:
                int what = msg.arg1;
                int extra = msg.arg2;

                // onInfo gets every code, including codes with no event mapping, before the
                // mapping below is applied.
                playerRef.get().listener.onInfo(what, extra);

                // info stays null until MediaHandler stores a request, so events sent before any
                // play carry null.
                MediaPlayInfo info = null;
                if (playerRef != null && playerRef.get() != null) {
                    info = playerRef.get().info;
                }
                //cache begin
                if (what == 701) {
                    playerRef.get().listener.onEvent(4, info);
                }

                if (what == 702) {
                    playerRef.get().listener.onEvent(5, info);
                }
                //cache end

                if (what == 3) {
                    Log.i("MP--", "onInfoReady,with duration:" + playerRef.get().getDuration());
                    playerRef.get().listener.onEvent(0, info);
                }


                if (what == 722) {
                    playerRef.get().listener.onEvent(8, info);
                }

                if (what == 724) {
                    playerRef.get().listener.onEvent(9, info);
                    if (playerRef.get().mediaPlayer != null) {
                        // The duration is stored in seconds with integer division; for example,
                        // 90500 ms becomes 90.
                        playerRef.get().duration = playerRef.get().mediaPlayer.getDuration() / 1000;
                        Log.i("MP--", "change engine,reset duration:" + playerRef.get().duration + "s, with millseconds original :" + playerRef.get().mediaPlayer.getDuration());
                    }
                }
                if (what == 723) {
                    // While this flag is set, PPTVPlayerImp suppresses its seek-complete event;
                    // code 725 clears it again.
                    playerRef.get().changeFtStart = true;
                    playerRef.get().listener.onEvent(6, info);
                }
                if (what == 725) {
                    playerRef.get().changeFtStart = false;
                    playerRef.get().listener.onEvent(7, info);
                }
                if (what == 720) {
                    playerRef.get().listener.onEvent(10, info);
                }
                if (what == 721) {
                    playerRef.get().listener.onEvent(11, info);
                }
                Log.i("MP--", "what:" + what + " extra," + extra);
        }
    }
}
