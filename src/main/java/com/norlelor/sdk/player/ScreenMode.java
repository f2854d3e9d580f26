package com.norlelor.sdk.player;

/**
 * How the video overlay sits on screen.
 */
public enum ScreenMode {
    SCROLL_WINDOWED,
    FULLSCREEN
}
