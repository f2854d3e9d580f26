/*
 * Parses int, long and double strings without throwing, returning a default (0 from the
 * one-argument overloads) and logging each parse failure through LogUtil2.
 */
package com.zalnera.qos.utils;

public class NumberParser {
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static long parseLong(String value) {
        return parseLong(value, 0);
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0.0d);
    }

    public static int parseInt(String value, int defaultValue) {
        // Null and empty input return the default without logging; input such as "12a" or an
        // out-of-range value is logged and also returns the default.
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            LogUtil2.log("parseInt Exception: " + e.toString());
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            // Long.parseLong(null) throws NumberFormatException, so null and empty input also
            // reach the catch, and each is logged before the default is returned.
            return Long.parseLong(value);
        } catch (Exception e) {
            LogUtil2.log("parseLong Exception: " + e.toString());
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        try {
            // Double.parseDouble(null) throws NullPointerException, which the broad catch also
            // handles; unlike the int and long parsers, surrounding whitespace is accepted.
            return Double.parseDouble(value);
        } catch (Exception e) {
            LogUtil2.log("parseDouble Exception: " + e.toString());
            return defaultValue;
        }
    }
}
