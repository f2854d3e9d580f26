/*
 * A no-argument callback that returns a Result and may throw any Throwable.
 */
package com.dalsaria.zenith.library.provider.support.usage;

public interface Func0RE<Result> {
    Result call() throws Throwable;
}
