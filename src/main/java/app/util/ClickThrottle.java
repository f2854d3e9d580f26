package app.util;

import android.os.SystemClock;

/**
 * Tells key presses that come too fast after the previous one (within INTERVAL_MS), so a held
 * key does not run through a list's edge handling.
 */
public final class ClickThrottle {

    public static final long INTERVAL_MS = 200;
    static long lastTime;

    private ClickThrottle() {
    }

    /** True when the previous call was less than INTERVAL_MS ago; every call counts as a press. */
    public static synchronized boolean isTooFrequent() {
        long now = SystemClock.elapsedRealtime();
        boolean tooFrequent = now - lastTime < INTERVAL_MS;
        lastTime = now;
        return tooFrequent;
    }
}
