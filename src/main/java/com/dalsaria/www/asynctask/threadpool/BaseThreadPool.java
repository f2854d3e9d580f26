package com.dalsaria.www.asynctask.threadpool;

import com.dalsaria.www.asynctask.task.base.BaseTask;

import java.util.LinkedList;

/**
 * A fixed number of worker threads taking BaseTasks in order. A task whose run() returns false is
 * queued again when the options say so; workers idle waitPeriod ms between looks at the queue.
 */
public class BaseThreadPool {

    private final ThreadPoolOptions options;
    private final LinkedList<BaseTask> tasks = new LinkedList<BaseTask>();

    public BaseThreadPool(ThreadPoolOptions options) {
        this.options = options;
        for (int i = 0; i < Math.max(1, options.getSize()); i++) {
            Thread worker = new Thread(new Worker(), "BaseThreadPool-" + i);
            worker.setPriority(options.getPriority());
            worker.setDaemon(true);
            worker.start();
        }
    }

    public void addNewTask(BaseTask task) {
        synchronized (tasks) {
            tasks.add(task);
            tasks.notify();
        }
    }

    public void removeTask(BaseTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    private final class Worker implements Runnable {
        @Override
        public void run() {
            while (true) {
                BaseTask task;
                synchronized (tasks) {
                    while (tasks.isEmpty()) {
                        try {
                            tasks.wait(options.getWaitPeriod());
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    task = tasks.removeFirst();
                }
                boolean done;
                try {
                    done = task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    done = false;
                }
                if (!done && options.isReplayFailTask() && !task.isCancelled()) {
                    addNewTask(task);
                }
            }
        }
    }
}
