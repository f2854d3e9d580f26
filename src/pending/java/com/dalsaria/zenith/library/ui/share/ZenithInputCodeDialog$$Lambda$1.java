/*
 * Runnable that carries one EditText and, when run, passes it to ZenithInputCodeDialog's static
 * _lambda$onCreate$0. lambdaFactory$ is the only way to build one because the constructor is
 * private.
 */
package com.dalsaria.zenith.library.ui.share;

import android.widget.EditText;

final class ZenithInputCodeDialog$$Lambda$1 implements Runnable {
    private final EditText editText;

    private ZenithInputCodeDialog$$Lambda$1(EditText editText) {
        this.editText = editText;
    }

    public static Runnable lambdaFactory$(EditText editText) {
        return new ZenithInputCodeDialog$$Lambda$1(editText);
    }

    public void run() {
        ZenithInputCodeDialog._lambda$onCreate$0(this.editText);
    }
}
