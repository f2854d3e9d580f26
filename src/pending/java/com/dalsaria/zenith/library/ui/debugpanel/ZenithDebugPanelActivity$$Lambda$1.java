/*
 * A click listener that holds a `ZenithDebugPanelActivity` and a boolean fixed at creation. On
 * each click it calls the activity's `_lambda$onCreate$0` with that boolean and the clicked view.
 * Because the constructor is private, `lambdaFactory$` is the only way to create one.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import android.view.View;

final class ZenithDebugPanelActivity$$Lambda$1 implements View.OnClickListener {
    private final ZenithDebugPanelActivity activity;
    private final boolean value;

    private ZenithDebugPanelActivity$$Lambda$1(ZenithDebugPanelActivity activity, boolean value) {
        this.activity = activity;
        this.value = value;
    }

    public static View.OnClickListener lambdaFactory$(ZenithDebugPanelActivity activity, boolean value) {
        return new ZenithDebugPanelActivity$$Lambda$1(activity, value);
    }

    @Override
    public final void onClick(View view) {
        activity._lambda$onCreate$0(value, view);
    }
}
