/*
 * Click listener that keeps one ZenithShareDialog and is built only through lambdaFactory$.
 */
package com.dalsaria.zenith.library.ui.share;

import android.view.View;

final class ZenithShareDialog$$Lambda$1 implements View.OnClickListener {
    private final ZenithShareDialog dialog;

    private ZenithShareDialog$$Lambda$1(ZenithShareDialog zenithShareDialog) {
        this.dialog = zenithShareDialog;
    }

    public static View.OnClickListener lambdaFactory$(ZenithShareDialog zenithShareDialog) {
        return new ZenithShareDialog$$Lambda$1(zenithShareDialog);
    }

    /**
     * Each click forwards the clicked view to that same dialog's _lambda$onCreate$0.
     */
    public void onClick(View view) {
        this.dialog._lambda$onCreate$0(view);
    }
}
