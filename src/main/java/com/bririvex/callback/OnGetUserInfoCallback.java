package com.bririvex.callback;

/**
 * Result of a SkGarden call: the user info JSON, or the failure message.
 */
public interface OnGetUserInfoCallback {

    void onSuccess(String userInfo);

    void onFailed(String msg);
}
