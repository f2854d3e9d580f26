/*
 * Hands a Runnable to whichever thread or executor the implementation chooses.
 */
package app.dispatch;

public interface Dispatcher {

    void dispatch(Runnable runnable);

}
