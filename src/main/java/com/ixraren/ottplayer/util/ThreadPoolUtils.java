package com.ixraren.ottplayer.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background work of the player views: runSingleThread runs tasks one after another off the UI thread. */
public class ThreadPoolUtils {

    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();

    private final ExecutorService single = Executors.newSingleThreadExecutor();

    public static ThreadPoolUtils getInstance() {
        return INSTANCE;
    }

    public void runSingleThread(Runnable task) {
        single.execute(task);
    }
}
