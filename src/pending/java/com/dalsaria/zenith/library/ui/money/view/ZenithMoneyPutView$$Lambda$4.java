/*
 * Click listener holding one ZenithMoneyPutView that forwards each click, with the clicked view,
 * to _lambda$init$3; instances come only from lambdaFactory$.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.view.View;

final class ZenithMoneyPutView$$Lambda$4 implements View.OnClickListener {
    private final ZenithMoneyPutView arg$1;

    private ZenithMoneyPutView$$Lambda$4(ZenithMoneyPutView zenithMoneyPutView) {
        this.arg$1 = zenithMoneyPutView;
    }

    public static View.OnClickListener lambdaFactory$(ZenithMoneyPutView zenithMoneyPutView) {
        return new ZenithMoneyPutView$$Lambda$4(zenithMoneyPutView);
    }

    public void onClick(View view) {
        this.arg$1._lambda$init$3(view);
    }
}
