/*
 * Static entry points that wrap a URL builder and a result class, with an optional filter, into a
 * new request object, and return the common and pingback API objects from their getInstance
 * methods.
 */
package com.norlelor.video.api;

public class ApiFactory
{

    public static final <T extends ApiResult> ApiRequest<T> build( IApiUrlBuilder urlBuilder, Class<T> resultType )
    {
        return new ApiRequestImpl<>( urlBuilder, resultType );
    }

    public static final ICommonApi getCommonApi()
    {
        return CommonApi.getInstance();
    }

    public static final IPingbackApi getPingbackApi()
    {
        return PingbackApi.getInstance();
    }

    public static final <T extends ApiResult> ApiRequest<T> build( IApiUrlBuilder urlBuilder, Class<T> resultType,
            IApiFilter filter )
    {
        return new ApiRequestImpl<>( urlBuilder, resultType, filter );
    }

}
