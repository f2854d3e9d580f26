/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: the sign-in callback. */
package com.dalsaria.haqu.thirdparty.a.a.b;

public interface AuthListener {
    void onComplete(com.dalsaria.haqu.thirdparty.a.a.c.AuthResult result);

    void onError(com.dalsaria.haqu.thirdparty.a.a.c.AuthResult error);

    void onCancel(com.dalsaria.haqu.thirdparty.a.a.c.AuthResult cancel);
}
