package com.ixraren.protocols.iplayer;

/** The SDK's own callback of a successful authentication, with the answer's bean. */
public interface OnAuthCallback {
    void onAuthSuccessCallback(Object authBean);
}
