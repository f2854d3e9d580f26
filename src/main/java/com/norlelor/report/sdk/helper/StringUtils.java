package com.norlelor.report.sdk.helper;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the log SDK.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The day (yyyy-MM-dd) of the date, today for null. */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date == null ? new Date() : date);
    }

    public static boolean contains(String[] items, String s) {
        for (String item : items) {
            if (TextUtils.equals(item, s)) {
                return true;
            }
        }
        return false;
    }

    public static String getString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
