/*
 * Treats a throwable as a network failure when it is an unknown host or either timeout type;
 * causes are not inspected.
 */
package app.device2;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class NetworkErrors {

  public static boolean isNetworkError(Throwable throwable) {
    return throwable instanceof UnknownHostException ||
        throwable instanceof TimeoutException ||
        throwable instanceof SocketTimeoutException;
  }
}
