/* Stand-in for XRequest (com.wangjie.dal.request, not served): interceptor of a response's raw bytes. */
package com.wangjie.dal.request.a.a;

public interface a_2 {
    byte[] onOriginResponseIntercept(com.wangjie.dal.request.a.b.a_2 request, byte[] response) throws Throwable;
}
