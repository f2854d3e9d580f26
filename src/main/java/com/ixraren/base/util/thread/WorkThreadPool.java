package com.ixraren.base.util.thread;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process's worker pool. getInstance sets its name and size once; post runs a job on it, and a
 * Strand runs its jobs one after another, in order, on the pool.
 */
public class WorkThreadPool {
    private static WorkThreadPool sInstance;

    private final ThreadPoolExecutor mExecutor;

    private WorkThreadPool(final String name, int core, int max) {
        final AtomicInteger count = new AtomicInteger();
        mExecutor = new ThreadPoolExecutor(core, max, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, name + "-" + count.incrementAndGet());
                    }
                });
    }

    public static synchronized WorkThreadPool getInstance(String name, int core, int max) {
        if (sInstance == null) {
            sInstance = new WorkThreadPool(name, core, max);
        }
        return sInstance;
    }

    private static WorkThreadPool instance() {
        return getInstance("WorkThreadPool", 2, 4);
    }

    public static void post(Runnable job) {
        instance().mExecutor.execute(job);
    }

    public static Strand allocStrand(String name) {
        return new Strand(name);
    }

    /** Jobs of one owner, run in order and never two at once. */
    public static class Strand {
        private final String mName;
        private final ArrayDeque<Runnable> mJobs = new ArrayDeque<Runnable>();
        private boolean mRunning;

        Strand(String name) {
            mName = name;
        }

        public void execute(Runnable job) {
            synchronized (mJobs) {
                mJobs.add(job);
                if (mRunning) {
                    return;
                }
                mRunning = true;
            }
            post(mDrain);
        }

        private final Runnable mDrain = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Runnable job;
                    synchronized (mJobs) {
                        job = mJobs.poll();
                        if (job == null) {
                            mRunning = false;
                            return;
                        }
                    }
                    try {
                        job.run();
                    } catch (RuntimeException e) {
                        android.util.Log.w("Strand", mName, e);
                    }
                }
            }
        };

        @Override
        public String toString() {
            return "Strand-" + mName;
        }
    }
}
