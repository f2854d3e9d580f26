package com.norlelor.imageprovider.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Defers tasks to the main thread's next turn: a task added and removed again before then never
 * runs (ImageController's deferred clear, cancelled by a quick reattach).
 */
public class UiTaskQueue {

    public interface PendingTask {
        void execute();
    }

    private static final UiTaskQueue INSTANCE = new UiTaskQueue();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<PendingTask> tasks = new LinkedHashSet<>();
    private final Runnable runTasks = new Runnable() {
        @Override
        public void run() {
            PendingTask[] due;
            synchronized (tasks) {
                due = tasks.toArray(new PendingTask[0]);
                tasks.clear();
            }
            for (PendingTask task : due) {
                task.execute();
            }
        }
    };

    public static UiTaskQueue getInstance() {
        return INSTANCE;
    }

    public void addTask(PendingTask task) {
        synchronized (tasks) {
            if (tasks.add(task) && tasks.size() == 1) {
                handler.post(runTasks);
            }
        }
    }

    public void removeTask(PendingTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }
}
