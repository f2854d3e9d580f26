package com.lanvezo.ott.custom;

/**
 * Build settings of the customization module.
 */
public final class BuildConfig {

    public static final boolean DEBUG_ABLE = false;
}
