/*
 * Wraps the platform MediaPlayer so that live sources report playback positions shifted by an
 * offset taken from request headers. setDataSource computes that offset from two header values,
 * strips two URL headers, then delegates, and getCurrentPosition adds the offset back to each
 * valid position. The nested Factory scores sources and builds this player with default
 * extensions.
 */
package com.ixraren.wallpaperplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ixraren.base.debug.Log;

import java.io.IOException;
import java.util.Map;
import com.ixraren.player.media.DefaultMediaExtensions;
import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;

public class DftMediaPlayer extends MediaPlayer {
    private static final String TAG = "DftMediaPlayer";

    /**
     * Per instance, so each player keeps its own offset, set by its latest setDataSource call.
     */
    private int mPositionOffset;

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        // Reset first so a source without both live headers never inherits the previous source's
        // offset.
        mPositionOffset = 0;
        String liveTime = headers.get("X-LIVE_TIME");
        String liveCurrent = headers.get("X-LIVE_CURRENT");
        if (liveTime != null && liveCurrent != null) {
            Log.d(TAG, "setDataSource liveTime: " + liveTime + ", liveCurrent: " + liveCurrent);
            // Live streams report positions relative to the live start time
            mPositionOffset = (int)(Long.parseLong(liveCurrent) - Long.parseLong(liveTime));
        }
        // Removal changes the caller's map itself; headers must be non-null, since it is read
        // before any check.
        headers.remove("X-URL");
        headers.remove("X-GST-URL");
        super.setDataSource(context, uri, headers);
    }

    @Override
    public int getCurrentPosition() {
        int pos = super.getCurrentPosition();
        // Negative results pass through unshifted; e.g. liveTime 1000 and liveCurrent 4000 give
        // offset 3000, so a reported 500 becomes 3500.
        return pos >= 0 ? pos + mPositionOffset : pos;
    }

    static class Extensions extends DefaultMediaExtensions {
        Extensions(MediaPlayer mediaPlayer) {
            super(mediaPlayer);
        }
    }

    static class Factory extends MediaPlayerFactory {
        @Override
        public int probe(String uri, String mimeType) {
            // No MIME type: file and http(s) URIs score 2, anything else 1. With one: audio/ or
            // video/ types score 5, others 0.
            if (mimeType == null) {
                if (uri.startsWith("file:///") || uri.startsWith("http://") || uri.startsWith("https://")) {
                    return 2;
                } else {
                    return 1;
                }
            } else {
                if (mimeType.startsWith("video/") || mimeType.startsWith("audio/")) {
                    return 5;
                } else {
                    return 0;
                }
            }
        }

        @Override
        public MediaPlayer create() {
            return new DftMediaPlayer();
        }

        @Override
        public MediaExtensions getExtensions(MediaPlayer mediaPlayer) {
            return new DftMediaPlayer.Extensions(mediaPlayer);
        }

        @Override
        public String getDisplayName() {
            return "系统播放器";
        }
    }
}
