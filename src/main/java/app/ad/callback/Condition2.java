/*
 * Abstract predicate: subclasses implement test to accept or reject a value of type T.
 */
package app.ad.callback;

public abstract class Condition2<T> {
    public Condition2() {
    }

    public abstract boolean test(T value);
}
