package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 * A progressive media (mp4, ...).
 */
public class ExtractorMediaSource extends BaseMediaSource {
    ExtractorMediaSource(Uri uri) {
        super(uri);
    }

    public static class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
