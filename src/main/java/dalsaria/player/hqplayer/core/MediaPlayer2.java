/*
 * Extends PlayerControls with a prepare step, registration of PlayerStateListener callbacks, a
 * readable and settable HqPlayerState, and a report of which HqPlayerType backs it.
 */
package dalsaria.player.hqplayer.core;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;

import dalsaria.player.hqplayer.callback.PlayerStateListener;

public interface MediaPlayer2 extends PlayerControls {

    void prepare();

    void addPlayerStateListener(PlayerStateListener listener);

    void setState(HqPlayerState state);

    HqPlayerType getPlayerType();

    HqPlayerState getState();
}
