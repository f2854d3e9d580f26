/*
 * Factory helpers that wrap the standard Executors pool builders with a ThreadFactory giving every
 * thread a readable name. Each factory keeps its own counter starting at 1 and builds its threads
 * as Thread8K. The threads of an executor named "io" therefore appear as "io#1", "io#2" and so on.
 */
package com.norlelor.video.lib.framework.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NameExecutors {
    public static ExecutorService newSingleThreadScheduledExecutor(final String threadname) {
        return Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            // The AtomicInteger keeps numbers unique even when the pool creates threads
            // concurrently. The count is per executor, so two executors with the same name both
            // start at #1.
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread8K(r, threadname + "#" + mCount.getAndIncrement());
            }
        });
    }

    /**
     * Cached pools drop idle threads and create new ones later, so numbers keep rising and a name
     * is never reused within one pool.
     */
    public static ExecutorService newCachedThreadPool(final String threadname) {
        return Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread8K(r, threadname + "#" + mCount.getAndIncrement());
            }
        });
    }



    /**
     * nThreads must be positive; Executors rejects zero or less with IllegalArgumentException.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, final String threadname) {
        return Executors.newFixedThreadPool(nThreads, new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread8K(r, threadname + "#" + mCount.getAndIncrement());
            }
        });
    }

    public static ExecutorService newSingleThreadExecutor(final String threadname) {
        return Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread8K(r, threadname + "#" + mCount.getAndIncrement());
            }
        });
    }

    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, final String threadname) {
        return Executors.newScheduledThreadPool(corePoolSize, new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread8K(r, threadname + "#" + mCount.getAndIncrement());
            }
        });
    }
}
