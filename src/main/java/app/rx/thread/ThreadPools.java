/*
 * Holds three thread pools, for network, database and download work, each with its own bounded
 * queue and a thread factory that numbers threads from 1. registerSchedulers puts RxJava
 * schedulers into SchedulerRegistry under integer keys. It maps 14211 and 4997 to the Android main
 * thread, and 34617 and 34694 to schedulers that wrap the net and download executors; the database
 * executor gets no scheduler here.
 */
package app.rx.thread;

import io.reactivex.Scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    /**
     * Each queue holds at most 20 waiting tasks, and an executor starts threads beyond its 4 core
     * threads only once its queue is full.
     */
    public static final BlockingQueue<Runnable> NET_QUEUE = new LinkedBlockingQueue<>(20);
    public static final BlockingQueue<Runnable> DB_QUEUE = new LinkedBlockingQueue<>(20);
    public static final BlockingQueue<Runnable> DOWNLOAD_QUEUE = new LinkedBlockingQueue<>(20);
    /**
     * getAndIncrement numbers threads RxThread NET #1, #2 and so on without repeats, even when
     * several threads are created at once.
     */
    public static final ThreadFactory NET_THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "RxThread NET #" + this.counter.getAndIncrement());
        }
    };
    public static final ThreadFactory DB_THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "RxThread DB #" + this.counter.getAndIncrement());
        }
    };
    public static final ThreadFactory DOWNLOAD_THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "RxThread DOWNLOAD #" + this.counter.getAndIncrement());
        }
    };
    /**
     * With 4 core threads, at most 128 threads and a 20-slot queue, up to 148 tasks can be held at
     * once. Past that, DiscardOldestPolicy drops the oldest queued task and retries the new one.
     * Threads above the core 4 end after 1 second idle.
     */
    public static final Executor NET_EXECUTOR = new ThreadPoolExecutor(4, 128,
            1L, TimeUnit.SECONDS, NET_QUEUE, NET_THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());
    public static final Executor DB_EXECUTOR = new ThreadPoolExecutor(4, 128,
            1L, TimeUnit.SECONDS, DB_QUEUE, DB_THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());
    public static final Executor DOWNLOAD_EXECUTOR = new ThreadPoolExecutor(4, 128,
            1L, TimeUnit.SECONDS, DOWNLOAD_QUEUE, DOWNLOAD_THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());

    public static Executor netExecutor() {
        return NET_EXECUTOR;
    }

    public static Executor dbExecutor() {
        return DB_EXECUTOR;
    }

    public static Executor downloadExecutor() {
        return DOWNLOAD_EXECUTOR;
    }

    public static void registerSchedulers() {
        SchedulerRegistry registry = SchedulerRegistry.getInstance();
        // Each supplier builds its scheduler on request; the executor-backed ones wrap the same
        // static executor, so every scheduler for a key shares its threads.
        registry.register(14211, new SchedulerRegistry.SchedulerSupplier<Scheduler>() {
            @Override
            public Scheduler get() {
                return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            }
        });
        registry.register(34617, new SchedulerRegistry.SchedulerSupplier<Scheduler>() {
            @Override
            public Scheduler get() {
                return io.reactivex.schedulers.Schedulers.from(netExecutor());
            }
        });
        // 4997 (dbScheduler, dbTransformer) is where the screens' results are delivered: the
        // main thread, as the views they update need.
        registry.register(4997, new SchedulerRegistry.SchedulerSupplier<Scheduler>() {
            @Override
            public Scheduler get() {
                return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            }
        });
        registry.register(34694, new SchedulerRegistry.SchedulerSupplier<Scheduler>() {
            @Override
            public Scheduler get() {
                return io.reactivex.schedulers.Schedulers.from(downloadExecutor());
            }
        });
    }
}
