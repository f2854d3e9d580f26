package com.dalsaria.zenith.library.control.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Key sounds of one XZenith view: the direction clip for the arrow keys, the click clip for OK.
 */
public class ZenithSoundDelegateImpl {
    private final SoundPool soundPool;
    private final int directionId;
    private final int clickId;

    public ZenithSoundDelegateImpl(Context context, int directionRes, int clickRes) {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        directionId = soundPool.load(context, directionRes, 1);
        clickId = soundPool.load(context, clickRes, 1);
    }

    public void playLeftKeyPressSound() {
        play(directionId);
    }

    public void playRightKeyPressSound() {
        play(directionId);
    }

    public void playUpKeyPressSound() {
        play(directionId);
    }

    public void playDownPressSound() {
        play(directionId);
    }

    public void playClickSound() {
        play(clickId);
    }

    private void play(int soundId) {
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }
}
