/*
 * Callbacks a player uses to report resets, state changes, a switch to another MediaPlayer2, and
 * errors.
 */
package dalsaria.player.hqplayer.callback;

import com.dalsaria.hqplayer.constant.HqPlayerState;

import dalsaria.player.hqplayer.core.MediaPlayer2;

/**
 * 播放状态监听
 */
public interface PlayerStateListener {

    void onReset();

    void onStateChanged(HqPlayerState state);

    void onPlayerChanged(MediaPlayer2 player);

    void onError(Throwable t);

}
