package com.google.android.exoplayer2.util;

import android.util.Log;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * Logs the player's state changes.
 */
public class EventLogger {
    public EventLogger(DefaultTrackSelector trackSelector) {
    }

    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        Log.d("EventLogger", "state [" + playWhenReady + ", " + state + "]");
    }
}
