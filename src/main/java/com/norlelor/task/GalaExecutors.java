/*
 * Holds the process-wide executors that the task layer dispatches to: a main-thread poster, a
 * prioritised background pool, an inline runner, a serial queue layered on the background pool,
 * and a second prioritised pool for ping-back work. They are all built together on the first
 * getInstance call through the holder class, and the static accessors reach into that single
 * instance. Both pools queue work in a PriorityBlockingQueue, so queued items must be Comparable,
 * which GalaFutureTask and GalaRunnable are.
 */
package com.norlelor.task;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.norlelor.task.factory.GalaBackgroundThreadFactory;
import com.norlelor.task.factory.SingleBackgroundThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GalaExecutors {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Clamps the core size to the range 2..4, starting from one fewer than the CPU count: 8 cores
     * give min(7,4)=4, and 2 cores give max(2,1)=2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * Eight cores give 8*2+1 = 17 threads at most.
     */
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final long KEEP_ALIVE_TIME = 60L;

    public final Executor uiThread;
    public final ExecutorService background;
    public final Executor immediate;
    public final SerialExecutor serialExecutor;
    public final ExecutorService pingBackExecutor;

    private GalaExecutors() {
        uiThread = new UIThreadExecutor();
        background = newGalaThreadPool();
        immediate = new ImmediateExecutor();
        // The serial queue has no threads of its own and hands one task at a time to the
        // background pool, so it has to be built after background.
        serialExecutor = new SerialExecutor(background);
        pingBackExecutor = newPingBackThreadPool();
    }

    public static class ExecutorsHolder {
        /**
         * Created when ExecutorsHolder is first initialised, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        public static final GalaExecutors executor = new GalaExecutors();
    }

    @SuppressLint("NewApi")
    public static void allowCoreThreadTimeout(ThreadPoolExecutor threadPoolExecutor, boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // With the timeout enabled, even core threads exit after KEEP_ALIVE_TIME seconds idle,
            // so an unused pool shrinks to zero threads.
            threadPoolExecutor.allowCoreThreadTimeOut(enable);
        }
    }

    public static GalaExecutors getInstance() {
        return ExecutorsHolder.executor;
    }

    public static ExecutorService newSingleThreadPool() {
        SingleBackgroundThreadFactory singleBackgroundThreadFactory = new SingleBackgroundThreadFactory();
        // One thread and an unbounded FIFO queue, so tasks run strictly in submission order.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), singleBackgroundThreadFactory);
        allowCoreThreadTimeout(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    public static ExecutorService newGalaThreadPool() {
        GalaBackgroundThreadFactory galaBackgroundThreadFactory = new GalaBackgroundThreadFactory();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), galaBackgroundThreadFactory);
        allowCoreThreadTimeout(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    public static ExecutorService newPingBackThreadPool() {
        GalaBackgroundThreadFactory galaBackgroundThreadFactory = new GalaBackgroundThreadFactory();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), galaBackgroundThreadFactory);
        allowCoreThreadTimeout(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    public static Executor uiThread() {
        return getInstance().uiThread;
    }

    public static Executor background() {
        return getInstance().background;
    }

    public static Executor immediate() {
        return getInstance().immediate;
    }

    public static Executor serialExecutor() {
        return getInstance().serialExecutor;
    }

    public static Executor pingBackExecutor() {
        return getInstance().pingBackExecutor;
    }

    public void shutdown() {
        // Stops new work on the background pool and drops the serial queue's waiting tasks; the
        // UI, immediate and ping-back executors keep running.
        getInstance().background.shutdown();
        getInstance().serialExecutor.shutdown();
    }

    @SuppressLint("HandlerLeak")
    public static class UIThreadExecutor implements Executor {

        public Handler handler;

        private UIThreadExecutor() {
            // Bound to the main looper, so a posted command always runs later on the UI thread,
            // even when execute is called from that thread.
            handler = new Handler(Looper.getMainLooper());/*lint !e1107*/
        }

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }

    public static class ImmediateExecutor implements Executor {

        public static final int MAX_DEPTH = 15;

        /**
         * Per-thread count of how many execute calls are currently on this thread's stack.
         */
        public ThreadLocal<Integer> executionDepth = new ThreadLocal<>();

        /**
         * Overflowed commands run here on a fresh stack, whose depth count starts at zero.
         */
        private final ExecutorService overflow = newSingleThreadPool();

        private ImmediateExecutor() {
        }

        private int incrementDepth() {
            int oldDepth = executionDepth.get() == null ? 0 : executionDepth.get();
            int newDepth = oldDepth + 1;
            executionDepth.set(newDepth);
            return newDepth;
        }

        private int decrementDepth() {
            int oldDepth = executionDepth.get() == null ? 0 : executionDepth.get();
            int newDepth = oldDepth - 1;
            if (newDepth == 0) {
                // Removing the entry at zero, rather than storing 0, leaves nothing behind in the
                // ThreadLocal of a pooled thread.
                executionDepth.remove();
            } else {
                executionDepth.set(newDepth);
            }
            return newDepth;
        }

        // Runs inline unless nested too deeply, then hands off to a single background thread.
        @Override
        public void execute(@NonNull Runnable command) {
            int newDepth = incrementDepth();
            try {
                // The 16th nested call moves to a background thread, which bounds stack growth
                // from tasks that start tasks.
                if (newDepth <= MAX_DEPTH) {
                    command.run();
                } else {
                    overflow.execute(command);
                }

            } finally {
                // Runs even when the command throws, so an exception cannot leave the depth raised
                // and push later calls onto the overflow thread.
                decrementDepth();
            }
        }
    }
}
