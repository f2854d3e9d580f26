/*
 * Runs submitted commands one at a time, in arrival order, on a delegate executor. Each command is
 * wrapped so that, whether it finishes or throws, scheduleNext then polls the next one. execute
 * only starts the chain when nothing is active. mTasks and mActive are guarded by this object's
 * lock.
 */
package com.norlelor.task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    public final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
    public Executor executor;
    public Runnable mActive;

    public volatile boolean isRunning = true;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        if (command instanceof GalaRunnable) {
            final GalaRunnable galaRunnable = (GalaRunnable) command;
            // Carries the original priority over, so the wrapper still orders correctly when the
            // delegate uses a priority queue.
            mTasks.offer(new GalaRunnable(command, galaRunnable.getPriority()) {
                @Override
                public void run() {
                    try {
                        super.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
        } else {
            mTasks.offer(new GalaRunnable(command) {
                @Override
                public void run() {
                    try {
                        super.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
        }
        if (mActive == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        if (isRunning) {
            // mActive becomes null when the queue empties, which lets the next execute call
            // restart the chain.
            if ((mActive = mTasks.poll()) != null) {
                executor.execute(mActive);
            }
        }
    }

    public synchronized void shutdown() {
        isRunning = false;
        mTasks.clear();
    }
}
