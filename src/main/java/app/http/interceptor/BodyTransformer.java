package app.http.interceptor;

import app.http.request.HttpRequest;

/**
 * 提交内容转换
 *
 */
public interface BodyTransformer
{
    /**
     * 提交内容转换
     *
     * @param request HttpRequest
     * @param content byte[]
     * @return byte[]
     * @throws Throwable Throwable
     */
    byte[] transform(HttpRequest request, byte[] content) throws Throwable;
}
