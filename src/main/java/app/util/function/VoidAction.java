/*
 * Runs an action that takes no input, returns nothing and declares no checked exceptions.
 */
package app.util.function;

public interface VoidAction {
    void call();
}
