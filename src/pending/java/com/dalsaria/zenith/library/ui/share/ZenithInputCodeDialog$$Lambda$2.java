/*
 * Click listener that holds a dialog and an EditText. lambdaFactory$ creates it through the
 * private constructor.
 */
package com.dalsaria.zenith.library.ui.share;

import android.view.View;
import android.widget.EditText;

final class ZenithInputCodeDialog$$Lambda$2 implements View.OnClickListener {
    private final ZenithInputCodeDialog dialog;
    private final EditText editText;

    private ZenithInputCodeDialog$$Lambda$2(ZenithInputCodeDialog zenithInputCodeDialog, EditText editText) {
        this.dialog = zenithInputCodeDialog;
        this.editText = editText;
    }

    public static View.OnClickListener lambdaFactory$(ZenithInputCodeDialog zenithInputCodeDialog, EditText editText) {
        return new ZenithInputCodeDialog$$Lambda$2(zenithInputCodeDialog, editText);
    }

    /**
     * Forwards the saved EditText, together with the clicked view, to _lambda$onCreate$1 on the
     * dialog instance captured at creation.
     */
    public void onClick(View view) {
        this.dialog._lambda$onCreate$1(this.editText, view);
    }
}
