package com.dalsaria.zenith.library.provider.support.usage.compat.function;

/**
 * java.util.function's FunctionCompat for the API levels that lack it.
 */
public interface FunctionCompat<T, R> {
    R apply(T t);
}
