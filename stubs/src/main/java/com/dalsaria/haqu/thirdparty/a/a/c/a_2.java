/* Stand-in for the maker's third-party sign-in SDK (com.dalsaria.haqu.thirdparty), which can't be had: the outcome of a sign-in; a() the user's id on the platform. */
package com.dalsaria.haqu.thirdparty.a.a.c;

public class a_2 {
    private final String uid;

    public a_2(String uid) {
        this.uid = uid;
    }

    public String a() {
        return uid;
    }
}
