/*
 * A no-argument callback with no result that may throw any Throwable.
 */
package com.dalsaria.zenith.library.provider.support.usage;

public interface Func0E {
    void call() throws Throwable;
}
