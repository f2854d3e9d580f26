package com.ixraren.ottplayer.ad.monitor;

import android.os.SystemClock;

/** Times one ad phase (info request, material download, display). */
public class AdTimer {
    private long startTime;
    private long duration;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        duration = 0;
    }

    /** Ends the phase; a stop without a start leaves the duration at 0. */
    public void stop(boolean finished) {
        if (startTime > 0) {
            duration = SystemClock.elapsedRealtime() - startTime;
            startTime = 0;
        }
    }

    public long getDuration() {
        return duration;
    }
}
