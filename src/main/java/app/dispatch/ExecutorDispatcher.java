/*
 * Passes each runnable to the wrapped Executor, so threading, queuing and rejection follow that
 * executor's own rules.
 */
package app.dispatch;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class ExecutorDispatcher implements Dispatcher {

    public Executor executor;

    public ExecutorDispatcher(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(Runnable runnable) {
        executor.execute(runnable);
    }

}
