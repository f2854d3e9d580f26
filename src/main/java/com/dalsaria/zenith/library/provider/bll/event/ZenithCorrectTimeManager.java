/*
 * Estimates server time by storing the last server timestamp together with the elapsed-realtime
 * reading taken when it arrived, then adding the time that has passed since.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import android.os.SystemClock;

public class ZenithCorrectTimeManager {

    private long serviceTime;
    private long lastElapTime;

    public static ZenithCorrectTimeManager getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        static ZenithCorrectTimeManager INSTANCE = new ZenithCorrectTimeManager();

        private Holder() {
        }
    }

    public void setServiceTime(Long serviceTime) {
        // serviceTime must be in milliseconds to match elapsedRealtime. A null argument throws on
        // unboxing before either field changes.
        this.serviceTime = serviceTime;
        lastElapTime = SystemClock.elapsedRealtime();
    }

    public long getCurrentTime() {
        // For example, a value of 1,000,000 set at elapsed 5,000 and read at 8,000 gives 1,000,000
        // + 8,000 - 5,000 = 1,003,000. Before any set, this returns elapsedRealtime itself.
        return serviceTime + SystemClock.elapsedRealtime() -
                lastElapTime;
    }
}
