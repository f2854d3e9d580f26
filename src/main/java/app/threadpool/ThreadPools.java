package app.threadpool;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    public final static int cpuCount = Runtime.getRuntime().availableProcessors();
    // default core pool size, between 2 and 4
    public final static int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    /**
     * With 8 CPUs the core size is max(2, min(7, 4)) = 4 and the max size is 17. With 1 CPU they
     * are 2 and 3.
     */
    public final static int maxPoolSize = cpuCount * 2 + 1;

    /**
     * volatile covers only the map reference; the map itself is a synchronized HashMap. VideoCache looks
     * up media URLs here to skip a download already in progress.
     */
    public volatile static Map<String, Thread> threads = Collections.synchronizedMap(new HashMap<>());


    /**
     * =============================================================
     *                      ThreadPool NetWork
     * =============================================================
     */
    public final static ThreadFactory networkThreadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);
        public Thread newThread(@NonNull Runnable r) {
            // Thread numbers start at 1 and count up for the life of the process.
            return new Thread(r, "EutheniaNET #" + counter.getAndIncrement());
        }
    };
    /**
     * Threads beyond the core size start only once these 128 slots are full. If maxPoolSize
     * threads are also busy, DiscardOldestPolicy silently drops the oldest queued task.
     */
    public final static BlockingQueue<Runnable> networkQueue = new LinkedBlockingQueue<>(128);

    public final static Executor networkExecutor;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                // core Pool size
                corePoolSize,
                // max Pool size
                maxPoolSize,
                //30 Seconds Thread will be killed
                30L, TimeUnit.SECONDS,
                //work Queue
                networkQueue, networkThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        // allow Core Thread Recycle
        executor.allowCoreThreadTimeOut(true);
        networkExecutor = executor;
    }


    /**
     * =============================================================
     *                      ThreadPool DB
     * =============================================================
     */

    public final static ThreadFactory dbThreadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "EutheniaDB #" + counter.getAndIncrement());
        }
    };
    public final static BlockingQueue<Runnable> dbQueue = new LinkedBlockingQueue<>(128);

    public final static Executor dbExecutor;
    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                // core Pool size
                corePoolSize,
                // max Pool size
                maxPoolSize,
                //30 Seconds Thread will be killed
                30L, TimeUnit.SECONDS,
                //work Queue
                dbQueue, dbThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        // Core threads also exit after 30 s idle, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        dbExecutor = executor;
    }

    public static Map<String, Thread> getThreads() {
        return threads;
    }

    public static void putThread(String key, Thread value) {
        threads.put(key, value);
    }

    public static void removeThread(Object key) {
        threads.remove(key);
    }

}
