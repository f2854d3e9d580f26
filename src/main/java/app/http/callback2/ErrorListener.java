/*
 * Callback that receives the request that failed and the error it raised.
 */
package app.http.callback2;

import app.http.request.HttpRequest;

public interface ErrorListener
{
    void onError(HttpRequest request, Throwable throwable);
}
