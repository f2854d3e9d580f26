package app.device2.callback;

/**
 * Creates its value on the first get and keeps it.
 */
public class Lazy<T> {
    private final Factory<T> factory;
    private T value;

    public Lazy(Factory<T> factory) {
        this.factory = factory;
    }

    public synchronized T get() {
        if (value == null) {
            value = factory.create();
        }
        return value;
    }
}
