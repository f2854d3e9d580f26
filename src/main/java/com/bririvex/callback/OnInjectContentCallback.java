package com.bririvex.callback;

/**
 * Result of a SkGarden call: the play url of a program, or the failure message.
 */
public interface OnInjectContentCallback {

    void onSuccess(String url);

    void onFailed(String msg);
}
