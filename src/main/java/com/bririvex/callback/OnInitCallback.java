package com.bririvex.callback;

/**
 * Result of a SkGarden call: registered, with the user id the server gave, or the failure message.
 */
public interface OnInitCallback {

    void onSuccess(String userId);

    void onFailed(String msg);
}
