package com.norlelor.task;

/**
 * Priority of a background task; a smaller value runs first.
 */
public enum TaskPriority {
    NORMAL(5);

    private final int mValue;

    TaskPriority(int value) {
        mValue = value;
    }

    public int getPriorityValue() {
        return mValue;
    }
}
