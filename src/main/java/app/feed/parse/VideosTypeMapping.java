/*
 * Gives each listed VideosType constant a branch number from 1 (TITLE) to 7 (SIX_PIC). Each number
 * is stored at the constant's ordinal in an array sized to all constants, and any constant not
 * listed keeps 0.
 */
package app.feed.parse;

import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosType;

/**
 * VideosType 到 switch 分支序号的映射
 */
public final class VideosTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[VideosType.values().length];

    static {
        $EnumSwitchMapping$0[VideosType.TITLE.ordinal()] = 1;
        $EnumSwitchMapping$0[VideosType.ONE_PIC.ordinal()] = 2;
        $EnumSwitchMapping$0[VideosType.TWO_PIC.ordinal()] = 3;
        $EnumSwitchMapping$0[VideosType.THREE_PIC.ordinal()] = 4;
        $EnumSwitchMapping$0[VideosType.FOUR_PIC.ordinal()] = 5;
        $EnumSwitchMapping$0[VideosType.FIVE_PIC.ordinal()] = 6;
        $EnumSwitchMapping$0[VideosType.SIX_PIC.ordinal()] = 7;
    }
}
