/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.c;

/** Settings of the focus frame's move animation. */
public class FocusAnimSettings {
    private static final FocusAnimSettings INSTANCE = new FocusAnimSettings();
    private int duration = 200;

    public static FocusAnimSettings a() {
        return INSTANCE;
    }

    /** The move animation's length in ms. */
    public void a(int durationMs) {
        duration = durationMs;
    }

    public int b() {
        return duration;
    }
}
