/*
 * Exception that wraps a Throwable as its cause and leaves errorInfo null.
 */
package com.mivaro.ottstatistics.exception;

/**
 * Exception 封装
 */
public class WrapperException extends BaseException {
    public WrapperException() {
        super();
    }

    public WrapperException(Throwable e) {
        super(e);
    }
}
