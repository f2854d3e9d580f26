/*
 * Converts strings to numbers, booleans and dates, returning a caller-chosen default (or null for
 * dates) instead of throwing, and logging each caught exception through LogUtils. The one-argument
 * overloads delegate with defaults of zero or false. forMatVersionCode trims a version string to
 * its leading parts.
 */
package com.ixraren.ottplayer.util;

import com.ixraren.protocols.utils.LogUtils;
import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParseUtil {
    private static String TAG = "ParseUtil";
    public static int parseInt(String string) {
        return parseInt(string, 0);
    }

    public static int parseInt(String string, int defaultValue) {
        try {
            // Null or empty input returns the default without logging; any other unparsable text,
            // such as 12a or a value beyond int range, is logged and yields the default.
            if (string != null && !string.isEmpty()) {
                return Integer.parseInt(string);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parseInt Exception: " + e.toString());
        }
        return defaultValue;
    }

    public static long parseLong(String string) {
        return parseLong(string, 0);
    }

    public static long parseLong(String string, long defaultValue) {
        try {
            // Unlike parseInt, null and empty input reach the parser here, so they are logged as
            // exceptions before the default is returned.
            return Long.parseLong(string);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseLong Exception: " + e.toString());
        }
        return defaultValue;
    }

    public static float parseFloat(String string) {
        return parseFloat(string, 0.0f);
    }

    public static float parseFloat(String string, float defaultValue) {
        try {
            // Null input makes the parser throw; the catch turns that into a logged default as
            // well.
            return Float.parseFloat(string);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseFloat Exception: " + e.toString());
        }
        return defaultValue;
    }

    public static double parseDouble(String string) {
        return parseDouble(string, 0.0);
    }

    public static double parseDouble(String string, double defaultValue) {
        try {
            return Double.parseDouble(string);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseDouble Exception: " + e.toString());
        }
        return defaultValue;
    }

    public static boolean parseBoolean(String string) {
        return parseBoolean(string, false);
    }

    public static boolean parseBoolean(String string, boolean defaultValue) {
        try {
            // Boolean.parseBoolean does not throw; it gives true only for "true" in any letter
            // case and false for null or anything else.
            return Boolean.parseBoolean(string);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseBoolean Exception: " + e.toString());
        }
        return defaultValue;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String dateString, String pattern) {
        try {
            // A new SimpleDateFormat is built per call in the default locale and time zone; a bad
            // pattern or unparsable text is logged and returns null.
            return new SimpleDateFormat(pattern).parse(dateString);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseDate Exception: " + e.toString());
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String parseDateToString(Date date, String pattern) {
        try {
            // A null date or an invalid pattern is logged and gives null rather than a string.
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseDateToString Exception: " + e.toString());
            return null;
        }
    }

    /** The version's first parts parts, joined by separator ("2.0.05.1", '.', 3 gives "2.0.05"). */
    public static String forMatVersionCode(String version, char separator, int parts) {
        if (version == null) {
            return null;
        }
        // Quoting makes the separator literal, so '.' does not act as a regex wildcard. split
        // drops trailing empty pieces but keeps inner ones: version "1..3" with parts 2 gives
        // "1.".
        String[] split = version.split(java.util.regex.Pattern.quote(String.valueOf(separator)));
        StringBuilder result = new StringBuilder();
        // Stops at parts or at the number of pieces, whichever comes first, so parts of zero or
        // less gives the empty string and a larger parts returns every piece.
        for (int i = 0; i < split.length && i < parts; i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(split[i]);
        }
        return result.toString();
    }
}
