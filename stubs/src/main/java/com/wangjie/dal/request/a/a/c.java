/* Stand-in for XRequest (com.wangjie.dal.request, not served): interceptor of a parsed response. */
package com.wangjie.dal.request.a.a;

import com.wangjie.dal.request.a.b.a_2;

public interface c {
    void onResponseIntercept(a_2 request, Object response) throws Throwable;
}
