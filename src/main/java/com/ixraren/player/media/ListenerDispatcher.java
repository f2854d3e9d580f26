/*
 * Receives player callbacks through the IMediaPlayerListener binder stub and forwards each one to
 * the matching platform MediaPlayer listener, passing the owning player as the event source.
 * RemoteMediaPlayer assigns player in its constructor and fills the listener fields through its
 * setOn...Listener methods, so this object holds all the listener state the two classes share.
 * Each callback logs first, then does nothing more when its listener is unset. The dump methods
 * print the player and every listener for debugging.
 */
package com.ixraren.player.media;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class ListenerDispatcher extends IMediaPlayerListener.Stub implements Dumpable {
    /**
     * Source passed to every listener. It stays null until the RemoteMediaPlayer constructor
     * assigns it, and Factory.create hands this dispatcher to the manager before that, so
     * callbacks arriving in between pass a null player.
     */
    MediaPlayer player;
    /**
     * Listener fields are written only by the RemoteMediaPlayer setters. A null field means the
     * matching event is logged and dropped.
     */
    android.media.MediaPlayer.OnInfoListener onInfoListener;
    android.media.MediaPlayer.OnErrorListener onErrorListener;
    android.media.MediaPlayer.OnPreparedListener onPreparedListener;
    android.media.MediaPlayer.OnCompletionListener onCompletionListener;
    android.media.MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    android.media.MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    android.media.MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    android.media.MediaPlayer.OnTimedTextListener onTimedTextListener;

    ListenerDispatcher() {
    }

    @Override
    public boolean onInfo(int what, int extra) {
        Log.v("RemoteMediaPlayer", "onInfo(what: " + what + ", extra: " + extra + ")");
        // With no listener set, the info is reported as not handled by returning false. Otherwise
        // the listener's own return value goes back to the caller.
        return onInfoListener != null ? onInfoListener.onInfo(player, what, extra) : false;
    }

    @Override
    public boolean onError(int what, int extra) {
        Log.d("RemoteMediaPlayer", "onError(what: " + what + ", extra: " + extra + ")");
        // Also called locally by the death recipient in RemoteMediaPlayer. With no error listener
        // it answers false, the same unhandled result onInfo gives.
        return onErrorListener != null ? onErrorListener.onError(player, what, extra) : false;
    }

    @Override
    public void onPrepared() {
        Log.d("RemoteMediaPlayer", "onPrepared");
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
    }

    @Override
    public void onCompletion() {
        Log.d("RemoteMediaPlayer", "onCompletion");
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    @Override
    public void onSeekComplete() {
        Log.d("RemoteMediaPlayer", "onSeekComplete");
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(player);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Log.v("RemoteMediaPlayer", "onBufferingUpdate(percent: " + percent + ")");
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(player, percent);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d("RemoteMediaPlayer", "onVideoSizeChanged(width: " + width + ", height: " + height + ")");
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(player, width, height);
        }
    }

    @Override
    public void onTimedText(TimedText text) {
        Log.v("RemoteMediaPlayer", "onTimedText(text: " + text + ")");
        if (onTimedTextListener != null) {
            // text may be null. The listener receives the platform TimedText held inside it, or null.
            onTimedTextListener.onTimedText(player, text != null ? text.get() : null);
        }
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter out, String[] args) {
        // Binder's dump hook. It wraps the descriptor, writer and arguments in a Dumpper and
        // reuses the Dumpable dump below, so both dump paths print the same fields.
        dump(new Dumpper(fd, out, args));
    }

    @Override
    public void dump(Dumpper d) {
        d.dump("mPlayer", player);
        d.dump("mOnInfoListener", onInfoListener);
        d.dump("mOnErrorListener", onErrorListener);
        d.dump("mOnPreparedListener", onPreparedListener);
        d.dump("mOnCompletionListener", onCompletionListener);
        d.dump("mOnSeekCompleteListener", onSeekCompleteListener);
        d.dump("mOnBufferingUpdateListener", onBufferingUpdateListener);
        d.dump("mOnVideoSizeChangedListener", onVideoSizeChangedListener);
        d.dump("mOnTimedTextListener", onTimedTextListener);
    }
}
