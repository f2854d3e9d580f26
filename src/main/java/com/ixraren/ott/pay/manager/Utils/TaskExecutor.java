/*
 * Holds three static thread pools created when the class loads: one thread, five fixed threads,
 * and a cached pool. submit sends work to the five-thread pool and keeps the Future of the most
 * recent submission in lastTask.
 */
package com.ixraren.ott.pay.manager.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

    public static ExecutorService singleThreadPool = Executors.newFixedThreadPool(1);

    public static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);

    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public static Future lastTask;

    public static void submit(Runnable runnable) {
        // Each call overwrites lastTask, so it refers only to the latest submitted task.
        lastTask = fixedThreadPool.submit(runnable);
    }
}
