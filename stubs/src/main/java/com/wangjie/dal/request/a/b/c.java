/*
 * Stand-in for XRequest (com.wangjie.dal.request, not served): the request creator; a(url) starts
 * a request (a_2) to that address.
 */
package com.wangjie.dal.request.a.b;

public class c {
    public a_2 a(String url) {
        return new a_2(url);
    }
}
