/*
 * Base for pool-run tasks, holding the one thread pool that every subclass queues on and a cancel
 * flag that cancel() sets while also removing the task from that pool.
 */
package com.dalsaria.www.asynctask.task.base;

import com.dalsaria.www.asynctask.threadpool.BaseThreadPool;
import com.dalsaria.www.asynctask.threadpool.ThreadPoolFactory;
import com.dalsaria.www.asynctask.threadpool.ThreadPoolOptions;

/** 线程执行任务基类 */
public abstract class BaseTaskImpl implements BaseTask {
    
    /**
     * Built once when the class loads: priority one above normal, size 20, wait period 1000,
     * failed tasks not replayed.
     */
    protected static final BaseThreadPool mThreadPool;

    static {
        ThreadPoolOptions threadPoolOptions = new ThreadPoolOptions();
        threadPoolOptions.setPriority(Thread.NORM_PRIORITY + 1);
        threadPoolOptions.setSize(20);
        threadPoolOptions.setWaitPeriod(1000);
        threadPoolOptions.setReplayFailTask(false);

        mThreadPool = ThreadPoolFactory.create(threadPoolOptions);
    }

    /**
     * volatile so a write from one thread, such as the UI-thread callbacks, is seen by the pool
     * thread running run().
     */
    protected volatile boolean isCancel = false;

    /**
     * 中断任务
     */
    @Override
    public void cancel() {
        isCancel = true;
        if (mThreadPool != null) {

            mThreadPool.removeTask(this);
        }
    }

    @Override
    public boolean isCancelled() {

        return isCancel;
    }
    
  
}
