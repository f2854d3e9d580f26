/*
 * Before each request, asks for a gzip-encoded response and declares a JSON body in UTF-8.
 */
package app.http.param;

import app.http.interceptor.PreRequestHook;
import app.http.request.HttpRequest;

public class HeaderInterceptor implements PreRequestHook {

    @Override
    public void onBeforeRequest(HttpRequest request) throws Throwable {
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("Content-Type", "application/json;charset=utf-8");
    }

}
