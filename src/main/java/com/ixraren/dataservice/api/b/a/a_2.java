package com.ixraren.dataservice.api.b.a;

/** The answer of a live shelter request (dataservice.api.b.a_2): what 1 with the shelter, else the failure. */
public interface a_2 {
    void a(int what, String url, Object obj);
}
