package com.ixraren.ottplayer.ad.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background threads of the ad module (material downloads, reports). */
public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public static void add(Runnable task) {
        EXECUTOR.execute(task);
    }
}
