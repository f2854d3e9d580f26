/*
 * Maps the ordinal of each ChildrenCommonDialog.Type constant to a fixed case number from 1 to 5.
 * A switch on these numbers keeps working even if the enum constants are reordered.
 */
package app.children.dialog;

import com.tv.wellavex.ui.children.dialog.ChildrenCommonDialog;

/**
 * Ordinal lookup table for switches over {@link ChildrenCommonDialog.Type}.
 */
public final class ChildrenCommonDialogSwitchMap {
    /**
     * The table is sized to the enum's constant count, and any constant not set below keeps 0,
     * which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChildrenCommonDialog.Type.values().length];

    static {
        $EnumSwitchMapping$0[ChildrenCommonDialog.Type.TYPE_ENTERING.ordinal()] = 1;
        $EnumSwitchMapping$0[ChildrenCommonDialog.Type.TYPE_EXIT.ordinal()] = 2;
        $EnumSwitchMapping$0[ChildrenCommonDialog.Type.TYPE_LOCK_SETTING.ordinal()] = 3;
        $EnumSwitchMapping$0[ChildrenCommonDialog.Type.TYPE_PASSWORD_ERROR.ordinal()] = 4;
        $EnumSwitchMapping$0[ChildrenCommonDialog.Type.TYPE_WATCH_TIMEOUT.ordinal()] = 5;
    }
}
