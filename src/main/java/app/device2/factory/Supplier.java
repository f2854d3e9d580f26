package app.device2.factory;

public interface Supplier<T> {
    T get();
}
