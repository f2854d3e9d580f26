/*
 * Runs an action with no result that may throw any Throwable.
 */
package app.util.function;

public interface ThrowingRunnable {
     void call() throws Throwable;
}
