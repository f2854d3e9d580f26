package com.google.android.exoplayer2.extractor;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * The MediaPlayer picks its own extractors.
 */
public class DefaultExtractorsFactory {
}
