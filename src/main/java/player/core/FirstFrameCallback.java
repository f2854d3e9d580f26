/*
 * Optional extension of PlayerEventCallback. PreparedListener calls onFirstFrameRender right after
 * onMediaTypeDetected.
 */
package player.core;

public interface FirstFrameCallback extends PlayerEventCallback {
    void onFirstFrameRender();
}
