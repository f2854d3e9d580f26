package lib.ads.core.util.provider;

import app.device2.callback.Factory;

/**
 * Hands out the factory's object: one shared instance when singleton, else a new one per get.
 */
public class LazyProvider<T> {
    private final boolean singleton;
    private final Factory<T> factory;
    private T instance;

    public LazyProvider(boolean singleton, Factory<T> factory) {
        this.singleton = singleton;
        this.factory = factory;
    }

    public synchronized T get() {
        if (!singleton) return factory.create();
        if (instance == null) instance = factory.create();
        return instance;
    }
}
