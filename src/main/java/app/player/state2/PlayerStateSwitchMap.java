/*
 * Two lookup tables indexed by ordinal. The first gives PLAYING_CLEAR 1 and PREPARING 2, and the
 * second gives PAUSED 1 and STOPPED 2. Every other state reads 0.
 */
package app.player.state2;

import com.dalsaria.hqplayer.constant.HqPlayerState;

// Switch tables mapping HqPlayerState ordinals to case indices.
public final class PlayerStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[HqPlayerState.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_PLAYING_CLEAR.ordinal()] = 1;
        $EnumSwitchMapping$0[HqPlayerState.PLAYER_STATE_PREPARING.ordinal()] = 2;
        // Sized by values().length so that any ordinal can be looked up without going out of
        // range.
        $EnumSwitchMapping$1 = new int[HqPlayerState.values().length];
        $EnumSwitchMapping$1[HqPlayerState.PLAYER_STATE_PAUSED.ordinal()] = 1;
        $EnumSwitchMapping$1[HqPlayerState.PLAYER_STATE_STOPPED.ordinal()] = 2;
    }
}
