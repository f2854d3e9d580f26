/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: the sign-in callback. */
package com.dalsaria.haqu.thirdparty.a.a.b;

public interface a_2 {
    void onComplete(com.dalsaria.haqu.thirdparty.a.a.c.a_2 result);

    void onError(com.dalsaria.haqu.thirdparty.a.a.c.a_2 error);

    void onCancel(com.dalsaria.haqu.thirdparty.a.a.c.a_2 cancel);
}
