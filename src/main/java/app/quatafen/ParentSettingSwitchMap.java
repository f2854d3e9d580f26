/*
 * Two ordinal-to-case tables for ParentSettingActivity.Type, each read by different switches. The
 * first numbers six constants 1 to 6, with SWITCH_ENGLISH_MODE as 6. The second adds
 * SWITCH_BLACK_LIST as 6 and moves SWITCH_ENGLISH_MODE to 7.
 */
package app.quatafen;

import com.tv.wellavex.ui.children.ParentSettingActivity;

/**
 * Ordinal lookup tables for switches over {@link ParentSettingActivity.Type}.
 */
public final class ParentSettingSwitchMap {
    /**
     * SWITCH_BLACK_LIST is never set in this table, so its slot stays 0 and matches no case in a
     * switch that reads it.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ParentSettingActivity.Type.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ParentSettingActivity.Type.CHILDREN_LOCK.ordinal()] = 1;
        $EnumSwitchMapping$0[ParentSettingActivity.Type.SET_EPISODE.ordinal()] = 2;
        $EnumSwitchMapping$0[ParentSettingActivity.Type.SET_TIME_BUCKET.ordinal()] = 3;
        $EnumSwitchMapping$0[ParentSettingActivity.Type.SET_TOTAL_DURATION.ordinal()] = 4;
        $EnumSwitchMapping$0[ParentSettingActivity.Type.SET_REPEAT_DAY.ordinal()] = 5;
        // Case 6 means SWITCH_ENGLISH_MODE only in this table, while 6 means SWITCH_BLACK_LIST in
        // the second one, so read case labels against the right table.
        $EnumSwitchMapping$0[ParentSettingActivity.Type.SWITCH_ENGLISH_MODE.ordinal()] = 6;
        $EnumSwitchMapping$1 = new int[ParentSettingActivity.Type.values().length];
        $EnumSwitchMapping$1[ParentSettingActivity.Type.CHILDREN_LOCK.ordinal()] = 1;
        $EnumSwitchMapping$1[ParentSettingActivity.Type.SET_EPISODE.ordinal()] = 2;
        $EnumSwitchMapping$1[ParentSettingActivity.Type.SET_TIME_BUCKET.ordinal()] = 3;
        $EnumSwitchMapping$1[ParentSettingActivity.Type.SET_TOTAL_DURATION.ordinal()] = 4;
        $EnumSwitchMapping$1[ParentSettingActivity.Type.SET_REPEAT_DAY.ordinal()] = 5;
        $EnumSwitchMapping$1[ParentSettingActivity.Type.SWITCH_BLACK_LIST.ordinal()] = 6;
        $EnumSwitchMapping$1[ParentSettingActivity.Type.SWITCH_ENGLISH_MODE.ordinal()] = 7;
    }
}
