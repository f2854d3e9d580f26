package com.ixraren.wallpaperplayer.media;

import android.media.MediaPlayer;

import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;

/**
 * Caps and scores come from GstMediaPlayer's static state, fixed when its static initializer ran.
 */
public class GstMediaPlayer$Factory extends MediaPlayerFactory {
    @Override
    public String[] getStaticCaps() {
        return GstMediaPlayer.getStaticCaps();
    }

    @Override
    public int probe(String uri, String mimeType) {
        return GstMediaPlayer.probe(uri, mimeType);
    }

    @Override
    public MediaPlayer create() {
        return new GstMediaPlayer();
    }

    @Override
    public MediaExtensions getExtensions(MediaPlayer mediaPlayer) {
        return new GstMediaPlayer$Extensions(mediaPlayer);
    }

    @Override
    public String getDisplayName() {
        return "内置PPTV播放器";
    }
}
