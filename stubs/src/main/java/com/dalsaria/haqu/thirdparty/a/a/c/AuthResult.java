/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: the outcome of a sign-in; getUid() the user's id on the platform. */
package com.dalsaria.haqu.thirdparty.a.a.c;

public class AuthResult {
    private final String uid;

    public AuthResult(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
