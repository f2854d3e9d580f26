/*
 * Measures drag time with SystemClock.elapsedRealtime(): start() opens an interval and stop()
 * closes it, adding its length to totalDragTime and counting it only when it reaches dragThreshold
 * milliseconds. restart() zeroes the totals but keeps an open interval running from now. reset()
 * clears every field, including the snapshot and first-play values that OnlineTask reads and
 * writes.
 */
package com.zalnera.qos;

import android.os.SystemClock;

public class DragWatcher {
    public long timingStart = 0;

    public long totalDragTime = 0;

    public int longDragCount = 0;

    /**
     * 1000 means 1 seconds
     * */
    public int dragThreshold = 0;

    public int lastDragCount;
    public long lastDragTime;

    public long firstPlayStart;
    public long firstPlayEnd;
    public boolean hasDragged;

    public DragWatcher(int LONG_DRAG_THREASHOLD) {
        this.dragThreshold = LONG_DRAG_THREASHOLD;
    }

    public void start() {
        timingStart = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (timingStart == 0) {
            return;
        }

        long delta = SystemClock.elapsedRealtime() - timingStart;

        // For example, with threshold 1000 a 600 ms drag adds 0 and is not counted, while a 1500
        // ms drag adds 1500 and increments longDragCount.
        if (delta < dragThreshold) {
            delta = 0;
        } else {
            longDragCount++;
        }

        totalDragTime += delta;

        timingStart = 0;
    }

    public void restart() {
        if (timingStart > 0) {
            timingStart = SystemClock.elapsedRealtime();
        }
        longDragCount = 0;
        totalDragTime = 0;
    }

    public void reset() {
        timingStart = 0;
        totalDragTime = 0;
        longDragCount = 0;
        lastDragCount = 0;
        lastDragTime = 0;
        firstPlayEnd = 0;
        firstPlayStart = 0;
        hasDragged = false;
    }
}
