package com.dalsaria.flames.provider.dal.util;

import android.text.TextUtils;

/** Null-safe text checks for the message fields. */
public final class StatusUtils {

    public static boolean isEquals(String a, String b) {
        return a != null && a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return isEquals(a, b);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** The detail text for display: escaped line breaks become real ones, null becomes "". */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\\r\\n", "\n").replace("\\n", "\n");
    }
}
