/*
 * Classifies a throwable as a network failure by its type. SocketTimeoutException is listed
 * separately because it descends from InterruptedIOException, not SocketException. Null gives
 * false.
 */
package net.calnovan;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class NetworkErrors {

    public static boolean isNetworkError(Throwable e) {

        return e instanceof UnknownHostException
                || e instanceof TimeoutException
                || e instanceof SocketException
                || e instanceof SocketTimeoutException;

    }
}
