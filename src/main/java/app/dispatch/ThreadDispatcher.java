/*
 * Starts a new Thread for every runnable, with no pooling or reuse of threads.
 */
package app.dispatch;

public final class ThreadDispatcher implements Dispatcher{

    public final static ThreadDispatcher instance = new ThreadDispatcher();

    @Override
    public void dispatch(Runnable runnable) {
        new Thread(runnable).start();
    }

}
