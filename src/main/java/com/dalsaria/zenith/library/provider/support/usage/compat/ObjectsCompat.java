package com.dalsaria.zenith.library.provider.support.usage.compat;

/**
 * java.util.Objects for the API levels that lack it.
 */
public final class ObjectsCompat {
    private ObjectsCompat() {
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }
}
