/*
 * Returns the current default locale through the a_2 interface, using one shared instance handed
 * out by lambdaFactory$, so no new object is made per call.
 */
package com.dalsaria.zenith.library.application.configuration.app;

import dagger.a_2;

import java.util.Locale;

final class ZenithAppSessionConfiguration$$Lambda$1 implements a_2 {
    private static final ZenithAppSessionConfiguration$$Lambda$1 instance = new ZenithAppSessionConfiguration$$Lambda$1();

    private ZenithAppSessionConfiguration$$Lambda$1() {
    }

    public static a_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object get() {
        return Locale.getDefault();
    }
}
