package com.ixraren.player.media;

import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;

import java.util.Arrays;
import java.util.Map;

/**
 * Extensions of a plain android.media.MediaPlayer: it shows on a display's surface and has no
 * capabilities beyond that.
 */
public class DefaultMediaExtensions implements MediaExtensions {
    private android.media.MediaPlayer mPlayer;

    public DefaultMediaExtensions(android.media.MediaPlayer player) {
        mPlayer = player;
    }

    @Override
    public android.media.MediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    @Override
    public String[] getCaps() {
        return null;
    }

    @Override
    public boolean hasCap(String cap) {
        String[] caps = getCaps();
        return caps != null && Arrays.asList(caps).contains(cap);
    }

    @Override
    public boolean setMediaDisplay(MediaDisplay display) {
        if (display == null) {
            mPlayer.setDisplay(null);
            return true;
        }
        if (display.mSurfaceHolder == null) {
            return false;
        }
        mPlayer.setDisplay(display.mSurfaceHolder);
        return true;
    }

    @Override
    public boolean switchSource(String url, Map<String, String> headers, int sync) {
        return false;
    }

    @Override
    public long getLiveBaseTime() {
        return -1;
    }

    @Override
    public String translateError(int[] error) {
        return null;
    }

    @Override
    public void translateInfo(int[] info) {
    }

    @Override
    public PlayInfo joint(PlayPackage pkg, PlayInfo main, PlayInfo ad) {
        return null;
    }
}
