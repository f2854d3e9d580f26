/* Written for the xfunc helpers (com.dalsaria.xfunc), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.xfunc.b;

import java.util.concurrent.Callable;

/** A value made once, on first use, by the given function. */
public class Lazy<T> {
    private Callable<T> creator;
    private T value;

    public Lazy(Callable<T> creator) {
        this.creator = creator;
    }

    public synchronized T a() {
        if (creator != null) {
            try {
                value = creator.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            creator = null;
        }
        return value;
    }
}
