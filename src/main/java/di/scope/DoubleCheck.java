/*
 * Caches the result of a wrapped Provider so that later calls return it without calling the
 * provider again, using double-checked locking on volatile fields.
 */
package di.scope;

public final class DoubleCheck<T> implements javax.inject.Provider<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T>  provider;
    public volatile Object       instance = UNINITIALIZED;

    public DoubleCheck(javax.inject.Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The provider may call back into this get on the same thread, since the lock
                    // is reentrant. That nested call may already have stored a result, which must
                    // then match this one.
                    result      = provider.get();
                    Object old  = instance;
                    if (old != UNINITIALIZED && old != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively "
                                + "returning different results: " + old + " & " + result
                                + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    /* The cached instance is returned from now on, so the provider is released. */
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    public static <T> javax.inject.Provider<T> provider(javax.inject.Provider<T> provider) {
        Preconditions.checkNotNull(provider);
        // Wrapping an existing DoubleCheck again would add a second lock and cache, so it is
        // returned unchanged.
        return (provider instanceof DoubleCheck) ? provider : new DoubleCheck<T>(provider);
    }
}
