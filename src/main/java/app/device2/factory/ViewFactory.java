package app.device2.factory;

import app.device2.callback.Factory;
import app.device2.callback.Lazy;

/**
 * A Lazy whose value comes from a Supplier.
 */
public class ViewFactory<T> extends Lazy<T> {
    public ViewFactory(final Supplier<T> supplier) {
        super(new Factory<T>() {
            @Override
            public T create() {
                return supplier.get();
            }
        });
    }
}
