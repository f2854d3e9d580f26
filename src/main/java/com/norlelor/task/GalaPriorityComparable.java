package com.norlelor.task;

/**
 * A task that carries a TaskPriority and orders by it.
 */
public interface GalaPriorityComparable<T> extends Comparable<T> {

    TaskPriority getPriority();

    void setPriority(TaskPriority priority);
}
