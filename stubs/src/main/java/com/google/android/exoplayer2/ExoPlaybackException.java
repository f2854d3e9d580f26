package com.google.android.exoplayer2;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * A playback error: the MediaPlayer's error code.
 */
public class ExoPlaybackException extends Exception {
    public final int errorCode;

    public ExoPlaybackException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
