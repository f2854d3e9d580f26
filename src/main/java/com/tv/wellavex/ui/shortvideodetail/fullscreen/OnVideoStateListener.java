package com.tv.wellavex.ui.shortvideodetail.fullscreen;

/** What ShortFullscreenVideoView tells its screen of the player. */
public interface OnVideoStateListener {

    /** Playback failed; the screen moves on to the next video after a while. */
    void onPlayFinished();

    /** The player plays (again). */
    void onPlayStarted();

    /** The video played to its end: the next one. */
    void playNext();

    /** An ad interrupts the video. */
    void onAdInterrupt(boolean ad);
}
