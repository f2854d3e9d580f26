package com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber;

/**
 * An error of a stream, as the RxCompat observers hand it on.
 */
public class RxCompatException extends Exception {
    public RxCompatException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
