package app.device2.callback;

public interface Factory<T> {
    T create();
}
