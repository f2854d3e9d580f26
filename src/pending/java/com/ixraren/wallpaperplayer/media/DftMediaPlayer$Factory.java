package com.ixraren.wallpaperplayer.media;

import android.media.MediaPlayer;

import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;

class DftMediaPlayer$Factory extends MediaPlayerFactory {
    @Override
    public int probe(String uri, String mimeType) {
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
        return new DftMediaPlayer$Extensions(mediaPlayer);
    }

    @Override
    public String getDisplayName() {
        return "系统播放器";
    }
}
