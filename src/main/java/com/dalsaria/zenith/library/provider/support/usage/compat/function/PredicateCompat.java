package com.dalsaria.zenith.library.provider.support.usage.compat.function;

/**
 * java.util.function's PredicateCompat for the API levels that lack it.
 */
public interface PredicateCompat<T> {
    boolean test(T t);
}
