package app.http.interceptor;

import app.http.request.HttpRequest;

/**
 * 应答拦截
 *
 */
public interface ResponseHook
{
    /**
     * 应答处理
     *
     * @param request HttpRequest
     * @param response Object
     * @throws Throwable Throwable
     */
    void onResponse(HttpRequest request, Object response) throws Throwable;
}
