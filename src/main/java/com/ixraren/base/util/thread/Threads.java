/*
 * Caches each thread's kernel thread id so later lookups skip the system call.
 */
package com.ixraren.base.util.thread;

import android.system.Os;

public class Threads {

    private static class PThread {
        int tid;

        private PThread() {
            // Runs on the thread that calls get, so the id is that thread's own.
            tid = Os.gettid();
        }
    }

    private static ThreadLocal<PThread> sLocal = new ThreadLocal<PThread>() {
        @Override
        protected final PThread initialValue() {
            return new PThread();
        }
    };

    public static int getCurrentThreadId() {
        return sLocal.get().tid;
    }

}
