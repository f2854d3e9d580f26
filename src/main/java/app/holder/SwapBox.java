/*
 * Holds a value and a fixed fallback; swap hands out the current value and leaves the fallback in
 * its place.
 */
package app.holder;

public class SwapBox<T> {

    public final T fallback;
    public T value;

    public SwapBox(T value, T fallback) {
        this.value = value;
        this.fallback = fallback;
    }

    public T swap() {
        final T v = value;
        value = fallback;
        return v;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
