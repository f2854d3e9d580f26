/*
 * A task that takes no arguments and returns one result when called.
 */
package app.adapter;

public interface Producer<Result> {

    Result call();

}
