/*
 * A Provider whose get never produces a value. throw null works because the runtime replaces a
 * null throw operand with a NullPointerException.
 */
package di.scope;

// Every member throws a NullPointerException.
public final class UnsupportedProvider<T> implements javax.inject.Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public void fail() {
        throw null;
    }

    public void reset() {
        throw null;
    }

    @Override
    public T get() {
        throw null;
    }
}
