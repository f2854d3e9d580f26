package com.melsanix.common.log;

/**
 * Builds dot-log labels: the fields in order, joined by "|".
 */
public class LogDataUtil {

    public static String defaultValue() {
        return "-1";
    }

    public static String createLabel(Object a, Object b) {
        return join(a, b);
    }

    public static String createLabel(Object a, Object b, Object c, Object d) {
        return join(a, b, c, d);
    }

    public static String createLabel(Object a, Object b, Object c, Object d, Object e) {
        return join(a, b, c, d, e);
    }

    public static String createLabel(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        return join(a, b, c, d, e, f, g, h);
    }

    public static String createLabel(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
                                       Object i, Object j) {
        return join(a, b, c, d, e, f, g, h, i, j);
    }

    public static String createLabel(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
                                       Object i, Object j, Object k, Object l) {
        return join(a, b, c, d, e, f, g, h, i, j, k, l);
    }

    private static String join(Object... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append('|');
            }
            sb.append(fields[i] == null ? "" : String.valueOf(fields[i]));
        }
        return sb.toString();
    }
}
