/*
 * Output channel layouts, each carrying its channel count; LEFT and RIGHT still report 2, the same
 * as STEREO.
 */
package com.dalsaria.player;

@SuppressWarnings("WeakerAccess")
public enum  SoundChannel {
    STEREO(2), LEFT(2), RIGHT(2), FIVE_POINT_1(6), SEVEN_POINT_1(8);

    public final int channels;

    SoundChannel(int channels) {
        this.channels = channels;

    }

    public int getSoundChannel() {
        return channels;
    }
}
