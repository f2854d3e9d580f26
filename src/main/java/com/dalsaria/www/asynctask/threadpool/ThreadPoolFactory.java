/*
 * Builds a new BaseThreadPool on each call, falling back to a shared default option set when the
 * caller passes null.
 */
package com.dalsaria.www.asynctask.threadpool;

/**
 * 创建线程池工厂类
 * @see {@link BaseThreadPool}
 *
 */
public class ThreadPoolFactory {

    /**
     * Used only for null options: normal priority, size 1, wait period 100, no replay of failed
     * tasks; this one instance serves every such call.
     */
    private static final ThreadPoolOptions defaultOptions = new ThreadPoolOptions();
    static {
        defaultOptions.setPriority(Thread.NORM_PRIORITY);
        defaultOptions.setSize(1);
        defaultOptions.setWaitPeriod(100);
        defaultOptions.setReplayFailTask(false);
    }
    /**
     * 创建线程池
     * @param options 通用线程池数据初始化类
     */
    public static BaseThreadPool create(ThreadPoolOptions options){
        return initialize(options);
    }
    
    private static BaseThreadPool initialize(ThreadPoolOptions options) {
        ThreadPoolOptions baseOptions = options == null ? defaultOptions : options;
        BaseThreadPool basePool = new BaseThreadPool(baseOptions);
        return basePool;
    }
}
