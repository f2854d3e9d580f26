/*
 * Pairs a Runnable with a TaskPriority, which defaults to NORMAL, and forwards run to the wrapped
 * command.
 */
package com.norlelor.task;

import androidx.annotation.NonNull;

public class GalaRunnable implements Runnable, GalaPriorityComparable<GalaPriorityComparable> {

    public TaskPriority priority;
    public Runnable runnable;

    public GalaRunnable(Runnable runnable) {
        this.runnable = runnable;
        this.priority = TaskPriority.NORMAL;
    }

    public GalaRunnable(Runnable runnable, TaskPriority priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public TaskPriority getPriority() {
        return this.priority;
    }

    @Override
    public void run() {
        // A null wrapped runnable throws NullPointerException only here, when the task runs.
        runnable.run();
    }

    @Override
    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(@NonNull GalaPriorityComparable o) {
        // Subtracting priority values makes the smaller value compare as less, and
        // PriorityBlockingQueue takes that one first.
        return getPriority().getPriorityValue() - o.getPriority().getPriorityValue();
    }
}
