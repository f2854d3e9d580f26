package app.ad.sdk.device.function;

public interface Callback2<T, R> {
    R apply(T data);
}
