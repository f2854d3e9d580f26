/*
 * Runs Runnables on a shared pool of 10 threads created when the class loads.
 */
package com.zalnera.qos.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static final String TAG = "g";
    public static ExecutorService executor = Executors.newFixedThreadPool(10);

    public static void execute(Runnable runnable) {
        try {
            // Only a failure to submit is logged; an exception thrown by the task is kept in the
            // discarded Future and never reported.
            executor.submit(runnable);
        } catch (Exception e) {
            LogUtil2.log(TAG + e.getMessage());
        }
    }
}
