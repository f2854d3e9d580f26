/*
 * Holds fixed session settings: a custom-block flag set to true and a lazily read default locale.
 */
package com.dalsaria.zenith.library.application.configuration.app;

import dagger.Lazy;

import java.util.Locale;

public final class ZenithAppSessionConfiguration {

    public static final boolean IS_CUSTOM_BLOCK = true;
    /**
     * Each get() calls Locale.getDefault() anew, so it reflects the locale current at that call.
     */
    public static final Lazy<Locale> LOCALE_LAZY = Locale::getDefault;

    private ZenithAppSessionConfiguration() {
    }

}
