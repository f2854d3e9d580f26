/*
 * Allows a retry only for network errors, up to the request's retry count.
 */
package app.http.handler;

import app.http.request.HttpRequest;
import app.net.url.UrlHelper;
import net.calnovan.NetworkUtil2;
import net.calnovan.NetworkErrors;

public class RetryPolicy implements app.http.interceptor.RetryPolicy {
    @Override
    public boolean shouldRetry(HttpRequest request, Integer attempts, Throwable throwable) throws Exception {
        boolean isNetworkError = NetworkErrors.isNetworkError(throwable);
        if (NetworkUtil2.isNetworkConnected() && isNetworkError) {
            // This runs on every network failure while connected, whether or not it is retried.
            UrlHelper.toggleTestMode();
        }
        // With a retry count of 2, attempts 1 and 2 retry and attempt 3 stops.
        return attempts <= request.getRetryCount() && isNetworkError;
    }
}
