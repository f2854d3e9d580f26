/*
 * Distinguishes media with audio and video, audio only, or video only.
 */
package com.dalsaria.player;

public enum MediaType {
    AUDIO_VIDEO,
    AUDIO,
    VIDEO
}
