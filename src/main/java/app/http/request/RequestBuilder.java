/*
 * Request.Builder subclass whose only addition is a static factory; every builder method is
 * inherited unchanged.
 */
package app.http.request;

import okhttp3.Request;

public class RequestBuilder extends Request.Builder
{
    /**
     * 创建Builder
     * 
     * @return RequestBuilder
     */
    public static RequestBuilder create()
    {
        return new RequestBuilder();
    }
}
