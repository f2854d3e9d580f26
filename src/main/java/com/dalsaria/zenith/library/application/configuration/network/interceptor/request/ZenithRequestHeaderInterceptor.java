/*
 * On every request, passes two fixed pairs to the request's a method: gzip for Accept-Encoding,
 * and UTF-8 JSON for Content-Type.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.request;

import com.wangjie.dal.request.a.a.b;
import com.wangjie.dal.request.a.b.a_2;

public class ZenithRequestHeaderInterceptor implements b {
    @Override
    public void onRequestIntercept(a_2 request) throws Throwable {
        request.a("Accept-Encoding", "gzip");
        request.a("Content-Type", "application/json;charset=utf-8");
    }
}
