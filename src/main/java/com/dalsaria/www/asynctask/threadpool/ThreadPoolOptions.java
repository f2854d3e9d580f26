package com.dalsaria.www.asynctask.threadpool;

/** Settings of a BaseThreadPool. */
public class ThreadPoolOptions {

    private int priority = Thread.NORM_PRIORITY;
    private int size = 1;
    private int waitPeriod = 100;
    private boolean replayFailTask = false;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getWaitPeriod() {
        return waitPeriod;
    }

    public void setWaitPeriod(int waitPeriod) {
        this.waitPeriod = waitPeriod;
    }

    public boolean isReplayFailTask() {
        return replayFailTask;
    }

    public void setReplayFailTask(boolean replayFailTask) {
        this.replayFailTask = replayFailTask;
    }
}
