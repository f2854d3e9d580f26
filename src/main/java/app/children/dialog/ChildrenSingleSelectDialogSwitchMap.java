/*
 * Holds two ordinal-to-case tables for ChildrenSingleSelectDialog.Type. Each maps
 * TYPE_REPEAT_PERIOD, TYPE_TOTAL_TIME and TYPE_ADD_TIME to 1, 2 and 3, so switches read a stable
 * number instead of the raw ordinal.
 */
package app.children.dialog;

import com.tv.wellavex.ui.children.dialog.ChildrenSingleSelectDialog;

/**
 * Ordinal lookup tables for switches over {@link ChildrenSingleSelectDialog.Type}.
 */
public final class ChildrenSingleSelectDialogSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ChildrenSingleSelectDialog.Type.values().length];
    /**
     * Assigned in the static block below with the same values as the first table; editing only one
     * table would give two switches different case numbers for the same constant.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ChildrenSingleSelectDialog.Type.TYPE_REPEAT_PERIOD.ordinal()] = 1;
        $EnumSwitchMapping$0[ChildrenSingleSelectDialog.Type.TYPE_TOTAL_TIME.ordinal()] = 2;
        $EnumSwitchMapping$0[ChildrenSingleSelectDialog.Type.TYPE_ADD_TIME.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[ChildrenSingleSelectDialog.Type.values().length];
        $EnumSwitchMapping$1[ChildrenSingleSelectDialog.Type.TYPE_REPEAT_PERIOD.ordinal()] = 1;
        $EnumSwitchMapping$1[ChildrenSingleSelectDialog.Type.TYPE_TOTAL_TIME.ordinal()] = 2;
        $EnumSwitchMapping$1[ChildrenSingleSelectDialog.Type.TYPE_ADD_TIME.ordinal()] = 3;
    }
}
