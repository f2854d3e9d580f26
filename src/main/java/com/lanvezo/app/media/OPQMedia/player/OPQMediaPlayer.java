/*
 * Wraps a native player identified by a long handle; each method forwards to NativePlayer, and int
 * status results above zero become true. Native events arrive through NativeCallback. Its shared
 * listener, installed by the first live instance, wraps each event in a PlayerEvent message with
 * what 10000 and posts it to the originating player's handler. The handler routes event types 0 to
 * 3 to the prepared, completion, info and error listeners. Those listeners are static fields, so a
 * setter call on any instance replaces them for every instance, and release() clears them all.
 */
package com.lanvezo.app.media.OPQMedia.player;

import android.content.Context;
import android.os.Message;
import android.view.Surface;

import com.lanvezo.relinker1.ReLinker;

public class OPQMediaPlayer {
    public PlayerEventHandler handler = null;
    /**
     * Static, so only the first constructor in the process loads the native library.
     */
    public static boolean initialized = false;
    public long nativeHandle = 0;

    public OPQMediaPlayer(Context context) {
        if (!initialized) {
            ReLinker.loadLibrary(context, "opqplayer");

            initialized = true;
        }

        handler = new PlayerEventHandler(this);
        nativeHandle = NativePlayer.create(context, this);

        // Only the first player installs the shared listener; later ones reuse it. refCount counts
        // the players sharing it so that release() removes it with the last one.
        if (NativeCallback.listener == null) {
            NativeCallback.listener = new NativeEventListener() {
                @Override
                public void onEvent(int type, long position, OPQMediaPlayer player, int arg0, int arg1, String data) {
                    PlayerEvent event = new PlayerEvent(type, position, player, arg0, arg1, data);
                    Message m = new Message();
                    m.what = 10000;
                    m.obj = event;
                    // A released player has a null handler, so events that arrive for it after
                    // release() are dropped.
                    if (player.handler != null) {
                        player.handler.sendMessage(m);
                    }
                }
            };
        }
        NativeCallback.refCount++;
    }

    public long getCurrentPosition() {
        return NativePlayer.getPosition(nativeHandle);
    }

    public long getDuration() {
        return NativePlayer.getDuration(nativeHandle);
    }

    public int getVideoHeight() {
        return NativePlayer.getVideoHeight(nativeHandle);
    }

    public int getVideoWidth() {
        return NativePlayer.getVideoWidth(nativeHandle);
    }

    public boolean isBuffering() {
        // Native status calls return ints; any positive value means true, zero or negative means
        // false.
        return (NativePlayer.isBuffering(nativeHandle) > 0);
    }

    public boolean isCompletion() {
        return (NativePlayer.isCompletion(nativeHandle) > 0);
    }

    public boolean isInPlaybackState() {
        return (NativePlayer.isInPlaybackState(nativeHandle) > 0);
    }

    public boolean isPaused() {
        return (NativePlayer.isPaused(nativeHandle) > 0);
    }

    public boolean isPlaying() {
        return (NativePlayer.isPlaying(nativeHandle) > 0);
    }

    public boolean isPrepared() {
        return (NativePlayer.isPrepared(nativeHandle) > 0);
    }

    public boolean isSeeking() {
        return (NativePlayer.isSeeking(nativeHandle) > 0);
    }

    public void pause() {
        NativePlayer.pause(nativeHandle);
    }

    public void play() {
        NativePlayer.play(nativeHandle);
    }

    public void prepareAsync(long startPos) {
        NativePlayer.prepareAsync(nativeHandle, startPos);
    }

    /**
     * Clearing these static listeners here also silences callbacks for every other live player.
     */
    public void release() {
        this.preparedListener = null;
        this.infoListener = null;
        this.completionListener = null;
        this.errorListener = null;

        NativePlayer.destroy(nativeHandle);

        // Nulling the handler after destroy makes the shared listener skip any later event for
        // this player.
        this.handler = null;

        NativeCallback.refCount--;
        // When the last player is released the shared listener is removed, and the next
        // constructor installs a fresh one.
        if (NativeCallback.refCount == 0) {
            NativeCallback.listener = null;
        }
    }

    public boolean seek(long position) {
        return (NativePlayer.seek(nativeHandle, position) > 0);
    }

    public void setSurface(Surface surface) {
        NativePlayer.setSurface(nativeHandle, surface);
    }

    public void setVideoSource(String uri) {
        NativePlayer.setVideoSource(nativeHandle, uri);
    }

    public void stop() {
        NativePlayer.stop(nativeHandle);
    }

    public float getPlaybackSpeed() {
        return NativePlayer.getSpeed(nativeHandle);
    }

    public void setPlaybackSpeed(float speed) {
        NativePlayer.setSpeed(nativeHandle, speed);
    }

    // listener
    public static interface OnCompletionListener {
        void onCompletion();
    }

    public static interface OnErrorListener {
        void onError(int framework_err, int impl_err);
    }

    public static interface OnInfoListener {
        void onInfo(int type, int arg0);
    }

    public static interface OnPreparedListener {
        void onPrepared(long duration, int width, int height);
    }

    /**
     * Static field set from an instance method: the most recent setter call wins for all players.
     */
    public static OnCompletionListener completionListener = null;
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public static OnErrorListener errorListener = null;
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public static OnInfoListener infoListener = null;
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public static OnPreparedListener preparedListener = null;
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public static class PlayerEvent {
        public PlayerEvent(int type, long position, OPQMediaPlayer player, int arg1, int arg2, String data) {
            this.type = type;
            this.position = position;
            this.player = player;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.data = data;
        }

        public int type;
        public long position;
        public OPQMediaPlayer player;
        public int arg1;
        public int arg2;
        public String data;
    }

    public static class PlayerEventHandler extends WeakReferenceHandler<OPQMediaPlayer> {
        public PlayerEventHandler(OPQMediaPlayer wrappedObject) {
            super(wrappedObject);
        }

        @Override
        public void handleMessage(Message msg) {
            // The player is held weakly; if get() returns none, the queued event is discarded.
            OPQMediaPlayer target = get();

            if (target == null)
                return;

            if (msg.what == 10000) {
                PlayerEvent event = (PlayerEvent) msg.obj;
                switch (event.type) {
                    case 0: { // prepared
                        if (preparedListener != null) {
                            // Duration and size are queried from the player when the message is
                            // handled, not taken from the event.
                            long duration = event.player.getDuration();
                            int width = event.player.getVideoWidth();
                            int height = event.player.getVideoHeight();
                            preparedListener.onPrepared(duration, width, height);
                        }
                    }
                    break;

                    case 1:  // completion
                        if (completionListener != null) {
                            completionListener.onCompletion();
                        }
                        break;

                    case 2: // info
                        if (infoListener != null) {
                            // The event's arg1 and arg2 become the info type and value; its
                            // position and data string are not passed on.
                            infoListener.onInfo(event.arg1, event.arg2);
                        }
                        break;

                    case 3: // error
                        if (errorListener != null) {
                            errorListener.onError(event.arg1, event.arg2);
                        }
                        break;

                    // Event types other than 0 to 3 are ignored.
                    default:
                        break;
                }
            }
        }
    }

}
