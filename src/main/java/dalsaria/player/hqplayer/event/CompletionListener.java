/*
 * Callback run when playback of the given player reaches its end.
 */
package dalsaria.player.hqplayer.event;

import dalsaria.player.hqplayer.core.PlayerControls;

public interface CompletionListener {
    void onCompletion(PlayerControls player);
}
