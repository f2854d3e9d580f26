/*
 * Wraps a GalaRunnable as a cancellable Future that keeps the runnable's priority, so the
 * background pools' priority queues can order it; a lower priority value is taken first.
 */
package com.norlelor.task;

import androidx.annotation.NonNull;

import java.util.concurrent.FutureTask;

public class GalaFutureTask<T> extends FutureTask<T> implements GalaPriorityComparable<GalaPriorityComparable> {

    public TaskPriority priority;

    public GalaFutureTask(GalaRunnable runnable, T result) {
        super(runnable, result);
        // The priority is copied once, so later changes to the runnable's priority do not reach
        // this task.
        priority = runnable.getPriority();
    }

    @Override
    public TaskPriority getPriority() {
        return priority;
    }

    @Override
    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(@NonNull GalaPriorityComparable o) {
        return getPriority().getPriorityValue() - o.getPriority().getPriorityValue();
    }
}
