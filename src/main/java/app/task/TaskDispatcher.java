/*
 * Runs posted tasks on the database thread pool through Dispatchers.
 */
package app.task;

import app.dispatch.Dispatchers;
import app.threadpool.ThreadPools;

public class TaskDispatcher {
    //投递消息
    public void post(Runnable runnable) {
        Dispatchers.of(ThreadPools.dbExecutor).dispatch(runnable);
    }
}
