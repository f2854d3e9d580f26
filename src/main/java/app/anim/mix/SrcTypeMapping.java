/*
 * Maps each Src.SrcType ordinal to a case number: IMG to 1, TXT to 2, and any other constant stays
 * 0.
 */
package app.anim.mix;

import com.dalsaria.animplayer.mix.Src;

public final class SrcTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Src.SrcType.values().length];

    static {
        $EnumSwitchMapping$0[Src.SrcType.IMG.ordinal()] = 1;
        $EnumSwitchMapping$0[Src.SrcType.TXT.ordinal()] = 2;
    }
}
