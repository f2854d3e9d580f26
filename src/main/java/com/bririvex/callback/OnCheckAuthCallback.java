package com.bririvex.callback;

/**
 * Result of a SkGarden call: whether the user may play the content, or the failure message.
 */
public interface OnCheckAuthCallback {

    void onSuccess(boolean canPlay);

    void onFailed(String msg);
}
