/*
 * Static lookup table that lets a switch over HqPlayerState branch on small fixed case numbers
 * instead of raw ordinals.
 */
package app.video.random.di.state;

import com.dalsaria.hqplayer.constant.HqPlayerState;

// Maps HqPlayerState ordinals to the branch indices of a switch over the player state.
public final class PlayerStateSwitchMap {
    /**
     * The table is sized to the enum's value count, so states not assigned below map to 0, which
     * matches none of the numbered cases.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[HqPlayerState.values().length];

    static {
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_COMPLETED.ordinal()] = 1;
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_STOPPED.ordinal()] = 2;
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_PAUSED.ordinal()] = 3;
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_PLAYING_SHOW.ordinal()] = 4;
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_PLAYING_CLEAR.ordinal()] = 5;
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_ERROR.ordinal()] = 6;
    }
}
