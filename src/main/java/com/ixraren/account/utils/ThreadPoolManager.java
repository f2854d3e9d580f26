/*
 * Holds process-wide executors as static fields. submit() runs tasks on the five-thread pool and
 * keeps the Future of the most recent submission.
 */
package com.ixraren.account.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 全局线程池
 */
public class ThreadPoolManager {
	public static ExecutorService singleThreadExecutor = Executors
			.newFixedThreadPool(1);
	public static ExecutorService fixedPoolExecutor = Executors
			.newFixedThreadPool(5);
	public static ExecutorService cachedExecutor = Executors
			.newCachedThreadPool();

	public static Future lastTask;

	public static void submit(Runnable runnable) {
		// Each call overwrites lastTask, so it only refers to the latest task.
		lastTask = fixedPoolExecutor.submit(runnable);
	}
}
