package com.dalsaria.zenith.library.provider.support.usage.compat.function;

/**
 * java.util.function's SupplierCompat for the API levels that lack it.
 */
public interface SupplierCompat<T> {
    T get();
}
