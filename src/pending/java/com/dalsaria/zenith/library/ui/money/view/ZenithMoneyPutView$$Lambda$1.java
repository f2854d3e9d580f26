/*
 * Runnable that holds one ZenithMoneyPutView and calls its _lambda$init$0 when run; instances come
 * only from lambdaFactory$, as the constructor is private.
 */
package com.dalsaria.zenith.library.ui.money.view;

final class ZenithMoneyPutView$$Lambda$1 implements Runnable {
    private final ZenithMoneyPutView arg$1;

    private ZenithMoneyPutView$$Lambda$1(ZenithMoneyPutView zenithMoneyPutView) {
        this.arg$1 = zenithMoneyPutView;
    }

    public static Runnable lambdaFactory$(ZenithMoneyPutView zenithMoneyPutView) {
        return new ZenithMoneyPutView$$Lambda$1(zenithMoneyPutView);
    }

    public void run() {
        this.arg$1._lambda$init$0();
    }
}
