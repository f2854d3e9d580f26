package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * A media to play: its address, and whether it plays in a loop.
 */
public interface MediaSource {
    Uri getUri();

    boolean isLooping();
}
