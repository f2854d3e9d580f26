/*
 * Callback for buffering progress, passing the player and an int i.
 */
package dalsaria.player.hqplayer.event;

import dalsaria.player.hqplayer.core.PlayerControls;

public interface BufferingUpdateListener {
    void onBufferingUpdate(PlayerControls player, int i);
}
