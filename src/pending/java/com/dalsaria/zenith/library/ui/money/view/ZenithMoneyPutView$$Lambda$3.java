/*
 * Editor-action listener bound to one ZenithMoneyPutView. onEditorAction hands the text view,
 * action id and key event to _lambda$init$2 and returns its boolean, which tells the TextView
 * whether the action was consumed.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.view.KeyEvent;
import android.widget.TextView;

final class ZenithMoneyPutView$$Lambda$3 implements TextView.OnEditorActionListener {
    private final ZenithMoneyPutView arg$1;

    private ZenithMoneyPutView$$Lambda$3(ZenithMoneyPutView zenithMoneyPutView) {
        this.arg$1 = zenithMoneyPutView;
    }

    public static TextView.OnEditorActionListener lambdaFactory$(ZenithMoneyPutView zenithMoneyPutView) {
        return new ZenithMoneyPutView$$Lambda$3(zenithMoneyPutView);
    }

    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return this.arg$1._lambda$init$2(textView, i, keyEvent);
    }
}
