package app.http.interceptor;

import app.http.request.HttpRequest;

/**
 * 重试策略
 *
 */
public interface RetryPolicy
{
    /**
     * 判断是否需要重试
     *
     * @param request HttpRequest
     * @param retryCount Integer
     * @param error Throwable
     * @return 是否需要重新请求
     * @throws Exception Exception
     */
    boolean shouldRetry(HttpRequest request, Integer retryCount, Throwable error) throws Exception;
}
