/*
 * Measures one elapsed-time span with SystemClock.elapsedRealtime, which keeps counting through
 * deep sleep; start records the first start time and stop turns it into mDuration.
 */
package com.ixraren.ottplayer.ad.timer;

import android.os.SystemClock;
import android.util.Log;

public final class StopWatch {
    public long mStartTime;
    public long mDuration;
    public long mAdDuration;

    public int mStartCount;

    public boolean mRunning;
    public boolean mStopped;

    public StopWatch() {
        mStartTime = 0;
        mDuration = 0;
        mAdDuration = 0;
        mStopped = false;
        mRunning = false;
    }

    public final void start() {
        mRunning = true;
        // A nonzero start time means a span is already open, so repeated start calls keep the
        // first time and do not bump mStartCount.
        if (mStartTime > 0) {
            return;
        }

        mStartTime = SystemClock.elapsedRealtime();
        Log.e("tag-hw", "start() : mStartTime =" + mStartTime);
        mStartCount++;
    }

    public final void stop(boolean forced) {
        mRunning = false;
        // A stop without a prior start leaves mDuration and mStopped unchanged.
        if (mStartTime <= 0) {

            return;
        }

        mStopped = true;

        if (mStartTime <= 0) {
            mDuration = 0;
        } else {
            mDuration = SystemClock.elapsedRealtime() - mStartTime;
        }

        // Clearing the start time lets the next start open a fresh span; e.g. start at 1000 ms and
        // stop at 4500 ms gives mDuration 3500.
        mStartTime = 0;
        mAdDuration = 0;
    }

}
