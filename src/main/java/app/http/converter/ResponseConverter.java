package app.http.converter;

import app.http.request.HttpRequest;

import java.lang.reflect.Type;

/**
 * 请求响应转换
 *
 */
public interface ResponseConverter
{
    /**
     * 请求响应转换
     *
     * @param request HttpRequest
     * @param bytes byte[]
     * @param resultType Type
     * @return T
     * @throws RuntimeException RuntimeException
     */
    <T> T convert(HttpRequest request, byte[] bytes, Type resultType) throws RuntimeException;
}
