package com.wellavex.provider.support.bridge.compat.subscriber;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * The one error type the data layer hands to its observers: a business failure (server code and
 * message) or a wrapped throwable.
 */
public class RxCompatException extends RuntimeException {

    /**
     * Code that CompatObserver gives to network failures.
     */
    public static final int CODE_NETWORK = 10061874;

    public final int code;

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RxCompatException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public RxCompatException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }

    public boolean isNetWorkError() {
        Throwable c = getCause();
        return code == CODE_NETWORK || c instanceof UnknownHostException || c instanceof SocketException
                || c instanceof SocketTimeoutException || c instanceof TimeoutException;
    }
}
