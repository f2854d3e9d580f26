/* Written for the xfunc helpers (com.dalsaria.xfunc), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.xfunc.b;

/** Runs an action on a value only when there is one. */
public final class IfNotNull {
    private IfNotNull() {
    }

    /** The action on a value. */
    public interface Action<T> {
        void call(T value);
    }

    public static <T> void a(T value, Action<T> action) {
        if (value != null) {
            action.call(value);
        }
    }
}
