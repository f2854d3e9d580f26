package com.norlelor.imageprovider.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Where callbacks run: on the main thread, or at once on the calling thread.
 */
public class RunExecutors {
    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static Executor mainThreadExecutor() {
        return MAIN;
    }

    public static Executor directExecutor() {
        return DIRECT;
    }
}
