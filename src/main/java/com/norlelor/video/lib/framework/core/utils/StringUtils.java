package com.norlelor.video.lib.framework.core.utils;

/**
 * String helpers of the player SDK framework.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Parses a long, or gives the fallback when the text is empty or not a number.
     */
    public static long parse(String text, long fallback) {
        if (isEmpty(text)) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int parseInt(String text) {
        return (int) parse(text, 0L);
    }

    public static long parseLong(String text) {
        return parse(text, 0L);
    }
}
