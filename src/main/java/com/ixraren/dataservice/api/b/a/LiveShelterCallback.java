package com.ixraren.dataservice.api.b.a;

/** The answer of a live shelter request (dataservice.api.b.LiveShelterRequest): what 1 with the shelter, else the failure. */
public interface LiveShelterCallback {
    void a(int what, String url, Object obj);
}
