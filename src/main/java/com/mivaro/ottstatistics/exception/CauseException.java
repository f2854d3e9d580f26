/*
 * Final wrapper exception that carries a cause and leaves errorInfo null.
 */
package com.mivaro.ottstatistics.exception;

public final class CauseException extends WrapperException {

    public CauseException() {
        super();
    }

    public CauseException(Throwable e) {
        super(e);
    }
}
