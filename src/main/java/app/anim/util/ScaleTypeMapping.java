/*
 * Maps each ScaleType ordinal to a case number: FIT_XY to 1, FIT_CENTER to 2, CENTER_CROP to 3,
 * and any other constant stays 0.
 */
package app.anim.util;

import com.dalsaria.animplayer.util.ScaleType;

public final class ScaleTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ScaleType.values().length];

    static {
        $EnumSwitchMapping$0[ScaleType.FIT_XY.ordinal()] = 1;
        $EnumSwitchMapping$0[ScaleType.FIT_CENTER.ordinal()] = 2;
        $EnumSwitchMapping$0[ScaleType.CENTER_CROP.ordinal()] = 3;
    }
}
