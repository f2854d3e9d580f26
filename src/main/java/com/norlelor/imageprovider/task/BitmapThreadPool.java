package com.norlelor.imageprovider.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The threads that load pictures, with the tasks waiting for a thread and the tasks running.
 */
public class BitmapThreadPool {
    private static final int THREADS = 3;

    protected final WaitingQueue mWaitingQueue = new WaitingQueue();
    protected final RunningQueue mRunningQueue = new RunningQueue();
    protected final ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(THREADS, THREADS, 30,
            TimeUnit.SECONDS, mWaitingQueue.queue);

    public BitmapThreadPool() {
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /** The tasks that wait for a thread (the executor's queue). */
    protected static class WaitingQueue {
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

        /** Takes out the waiting tasks that load url. */
        public void remove(String url) {
            for (Runnable r : queue.toArray(new Runnable[0])) {
                if (r instanceof BitmapHttpTask && ((BitmapHttpTask) r).isEquals(url)) {
                    queue.remove(r);
                }
            }
        }

        /** Takes out the waiting tasks for request. */
        public void remove(Object request) {
            for (Runnable r : queue.toArray(new Runnable[0])) {
                if (r instanceof BitmapHttpTask && ((BitmapHttpTask) r).mImageRequest.equals(request)) {
                    queue.remove(r);
                }
            }
        }

        /** Drops every waiting task; true when done. */
        public boolean clear() {
            queue.clear();
            return true;
        }
    }

    /** The tasks that hold a thread now. */
    protected static class RunningQueue {
        private final Set<Runnable> running = Collections.synchronizedSet(new HashSet<Runnable>());

        public void add(Runnable task) {
            running.add(task);
        }

        public void remove(Runnable task) {
            running.remove(task);
        }

        /** Stops the running tasks: each is deprecated, so its result is reported as cancelled. */
        public void shutdown(Executor executor) {
            List<Runnable> tasks;
            synchronized (running) {
                tasks = new ArrayList<>(running);
                running.clear();
            }
            for (Runnable task : tasks) {
                if (task instanceof BitmapHttpTask) {
                    ((BitmapHttpTask) task).deprecate();
                }
            }
        }
    }
}
