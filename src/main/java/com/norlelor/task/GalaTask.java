/*
 * Static entry points that wrap plain Runnables into prioritised GalaFutureTasks and hand them to
 * the shared executors. Every path funnels through run(Runnable, Executor), which logs and absorbs
 * submission failures. The submit variants return the task so callers can wait on it or cancel it;
 * the runBackground and runPingBackBackground variants discard it.
 */
package com.norlelor.task;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class GalaTask {
    public static final String TAG = "GalaTask";

    public static void run(Runnable runnable, Executor executor) {
        try {
            // An executor throws RejectedExecutionException once it is shut down. The failure is
            // logged, and a Future is cancelled without interrupting, so a caller waiting on get()
            // receives CancellationException instead of blocking forever.
            executor.execute(runnable);
        } catch (Exception e) {
            Log.i(TAG, "execute:" + e.getMessage());
            if (runnable instanceof Future) {
                ((Future<?>) runnable).cancel(false);
            }
        }
    }

    public static void runInUiThread(final Runnable runnable) {
        run(runnable, GalaExecutors.uiThread());
    }

    public static void runBackground(Runnable runnable, Executor executor) {
        run(runnable, executor);
    }


    public static void run(Runnable runable) {
        // Uses the immediate executor, so the runnable usually runs on the caller's thread before
        // this returns.
        run(runable, GalaExecutors.immediate());
    }

    public static void runBackground(Runnable runable) {
        runBackground(new GalaRunnable(runable));
    }

    public static void runBackground(GalaRunnable runnable) {
        // A null result means get() returns null once the runnable completes.
        run(new GalaFutureTask(runnable, null), GalaExecutors.background());
    }

    public static void runBackground(Runnable runnable, TaskPriority taskPriority) {
        runBackground(new GalaRunnable(runnable, taskPriority));
    }

    public static void runPingBackBackground(Runnable runnable) {
        runPingBackBackground(new GalaRunnable(runnable));
    }

    public static void runPingBackBackground(GalaRunnable runnable) {
        run(new GalaFutureTask(runnable, null), GalaExecutors.pingBackExecutor());
    }

    public static Future<?> submit(Runnable runnable) {
        if (runnable == null) throw new NullPointerException();
        GalaRunnable galaRunnable = new GalaRunnable(runnable);
        GalaFutureTask<?> galaFutureTask = new GalaFutureTask<>(galaRunnable, null);
        run(galaFutureTask, GalaExecutors.background());
        return galaFutureTask;
    }

    public static <T> Future<T> submit(Runnable runnable, T value) {
        if (runnable == null) throw new NullPointerException();
        GalaRunnable galaRunnable = new GalaRunnable(runnable);
        GalaFutureTask<T> galaFutureTask = new GalaFutureTask<T>(galaRunnable, value);
        run(galaFutureTask, GalaExecutors.background());
        return galaFutureTask;
    }

    public static <T> Future<T> submit(GalaRunnable runnable, T value) {
        if (runnable == null) throw new NullPointerException();
        GalaFutureTask<T> galaFutureTask = new GalaFutureTask<T>(runnable, value);
        run(galaFutureTask, GalaExecutors.background());
        return galaFutureTask;
    }

    public static Future<?> submit(GalaRunnable runnable) {
        GalaFutureTask<?> galaFutureTask = new GalaFutureTask<>(runnable, null);
        run(galaFutureTask, GalaExecutors.background());
        return galaFutureTask;
    }

    public static void executeSerialExecutor(Runnable runnable) {
        GalaRunnable galaRunnable = new GalaRunnable(runnable);
        GalaFutureTask<?> galaFutureTask = new GalaFutureTask<>(galaRunnable, null);
        // The task is not a GalaRunnable, so SerialExecutor wraps it at NORMAL priority and runs
        // it only after every earlier serial task finishes.
        run(galaFutureTask, GalaExecutors.serialExecutor());
    }

    public static void executeSerialExecutor(GalaRunnable runnable) {
        GalaFutureTask<?> galaFutureTask = new GalaFutureTask<>(runnable, null);
        run(galaFutureTask, GalaExecutors.serialExecutor());
    }

}
