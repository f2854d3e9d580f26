/*
 * Callback run when the given player reports that it is prepared.
 */
package dalsaria.player.hqplayer.event;

import dalsaria.player.hqplayer.core.PlayerControls;

public interface PreparedListener {
    void onPrepared(PlayerControls player);
}
