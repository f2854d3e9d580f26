/*
 * Gathers the shared dispatcher singletons in one place; of wraps the given executor in a new
 * ExecutorDispatcher on each call.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public final class Dispatchers {

    public static final MainThreadDispatcher mainThread = MainThreadDispatcher.instance;

    public static final DirectDispatcher direct = DirectDispatcher.instance;

    public static final ThreadDispatcher thread = ThreadDispatcher.instance;

    public static ExecutorDispatcher of(Executor executor) {
        return new ExecutorDispatcher(executor);
    }

}
