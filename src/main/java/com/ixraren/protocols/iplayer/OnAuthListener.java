package com.ixraren.protocols.iplayer;

/** The app's listener of the SDK authentication. */
public interface OnAuthListener {
    void onAuthSuccess(int code, String msg);

    void onAuthError(int code, String msg);
}
