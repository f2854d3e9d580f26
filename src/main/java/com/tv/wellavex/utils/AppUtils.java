package com.tv.wellavex.utils;

/**
 * The app's small shared helpers.
 */
public final class AppUtils {

    /** Whether {@code text} is null or holds only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
