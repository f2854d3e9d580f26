package app.player.hq;

import com.dalsaria.hqplayer.constant.HqPlayerType;

public final class PlayerTypeMap {
    // Maps each HqPlayerType ordinal to its branch index in a switch over the player type.
    public static final int[] $EnumSwitchMapping$0 = new int[HqPlayerType.values().length];

    static {
        // Branch indices start at 1, so 0 remains the value for any constant not listed here.
        $EnumSwitchMapping$0[HqPlayerType.SYSTEM_PLAYER.ordinal()] = 1;
        $EnumSwitchMapping$0[HqPlayerType.IJK_PLAYER_SOFT.ordinal()] = 2;
        $EnumSwitchMapping$0[HqPlayerType.EXO_PLAYER.ordinal()] = 3;
        $EnumSwitchMapping$0[HqPlayerType.UNKNOWN_PLAYER.ordinal()] = 4;
    }
}
