package app.http.interceptor;

import app.http.request.HttpRequest;

/**
 * 请求拦截
 *
 */
public interface PreRequestHook
{
    /**
     * 请求拦截
     *
     * @param request HttpRequest
     * @throws Throwable Throwable
     */
    void onBeforeRequest(HttpRequest request) throws Throwable;
}
