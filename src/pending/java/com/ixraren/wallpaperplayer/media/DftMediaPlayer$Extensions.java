package com.ixraren.wallpaperplayer.media;

import android.media.MediaPlayer;

import com.ixraren.player.media.DefaultMediaExtensions;

/**
 * Adds nothing beyond DefaultMediaExtensions for the wrapped player.
 */
class DftMediaPlayer$Extensions extends DefaultMediaExtensions {
    DftMediaPlayer$Extensions(MediaPlayer mediaPlayer) {
        super(mediaPlayer);
    }
}
