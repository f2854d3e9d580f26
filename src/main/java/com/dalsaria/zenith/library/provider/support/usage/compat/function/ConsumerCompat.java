package com.dalsaria.zenith.library.provider.support.usage.compat.function;

/**
 * java.util.function's ConsumerCompat for the API levels that lack it.
 */
public interface ConsumerCompat<T> {
    void accept(T t);
}
