/*
 * Produces a Result from call, which may throw any Throwable.
 */
package app.util.function;

public interface ThrowingSupplier<Result> {
     Result call() throws Throwable;
}
