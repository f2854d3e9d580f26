package com.dalsaria.www.asynctask.task.base;

/** A simplified basic interface of task-thread */
public interface BaseTask{

    /** 具体加载数据执行 */
    public boolean run();
    
    /** 中断操作 */
    public void cancel();
    
    /** 判断是否退出run(),if(isCancelled()) return true; */
    public boolean isCancelled();
}
