package dalsaria.player.hqplayer.core;

import android.content.Context;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;

import app.player.SystemMediaPlayer;
import dalsaria.player.hqplayer.callback.PlayerStateListener;

import java.util.ArrayList;
import java.util.List;

/** The system MediaPlayer as HqPlayer's MediaPlayer2: SystemMediaPlayer plus a state that listeners follow. */
public class AndroidMediaPlayer extends SystemMediaPlayer implements MediaPlayer2 {

    private final List<PlayerStateListener> stateListeners = new ArrayList<PlayerStateListener>();
    private HqPlayerState state = HqPlayerState.PLAYER_STATE_IDLE;

    /** The context is taken for the players that need one; the system player does not. */
    public AndroidMediaPlayer(Context context) {
    }

    /** Readies the player for a new source: the old one is stopped and the state goes back to idle. */
    @Override
    public void prepare() {
        if (mediaPlayer != null && state != HqPlayerState.PLAYER_STATE_IDLE) {
            mediaPlayer.reset();
        }
        setState(HqPlayerState.PLAYER_STATE_IDLE);
        for (PlayerStateListener listener : stateListeners) {
            listener.onReset();
        }
    }

    @Override
    public void addPlayerStateListener(PlayerStateListener listener) {
        stateListeners.add(listener);
        listener.onPlayerChanged(this);
    }

    @Override
    public void setState(HqPlayerState state) {
        if (this.state != state) {
            this.state = state;
            for (PlayerStateListener listener : stateListeners) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    public HqPlayerType getPlayerType() {
        return HqPlayerType.SYSTEM_PLAYER;
    }

    @Override
    public HqPlayerState getState() {
        return state;
    }

    @Override
    public void prepareAsync() {
        setState(HqPlayerState.PLAYER_STATE_PREPARING);
        super.prepareAsync();
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        setState(HqPlayerState.PLAYER_STATE_PREPARED);
        super.onPrepared(mp);
        setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
    }

    @Override
    public void pause() {
        super.pause();
        setState(HqPlayerState.PLAYER_STATE_PAUSED);
    }

    @Override
    public void start() {
        super.start();
        setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
    }

    @Override
    public void stop() {
        super.stop();
        setState(HqPlayerState.PLAYER_STATE_STOPPED);
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        super.onCompletion(mp);
        setState(HqPlayerState.PLAYER_STATE_COMPLETED);
    }

    @Override
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
        setState(HqPlayerState.PLAYER_STATE_ERROR);
        for (PlayerStateListener listener : stateListeners) {
            listener.onError(new Throwable("media player error " + what + "/" + extra));
        }
        return super.onError(mp, what, extra);
    }
}
