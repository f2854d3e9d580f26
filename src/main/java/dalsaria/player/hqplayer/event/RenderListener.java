/*
 * Callback with no arguments for when the first video frame is rendered.
 */
package dalsaria.player.hqplayer.event;

public interface RenderListener {
    void onRenderedFirstFrame();
}
