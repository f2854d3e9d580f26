/*
 * Runs each runnable at once on the calling thread, before dispatch returns.
 */
package app.dispatch;

public final class DirectDispatcher implements Dispatcher{

    public final static DirectDispatcher instance = new DirectDispatcher();

    @Override
    public void dispatch(Runnable runnable) {
        runnable.run();
    }

}
