package com.google.android.exoplayer2.ext.okhttp;

import okhttp3.OkHttpClient;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * The MediaPlayer loads the stream itself; the client is not used.
 */
public class OkHttpDataSourceFactory {
    public OkHttpDataSourceFactory(OkHttpClient client, String userAgent) {
    }
}
