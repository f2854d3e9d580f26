/* Stand-in for XRequest (com.wangjie.dal.request, not served): interceptor of a request before it is sent. */
package com.wangjie.dal.request.a.a;

import com.wangjie.dal.request.a.b.a_2;

public interface b {
    void onRequestIntercept(a_2 request) throws Throwable;
}
