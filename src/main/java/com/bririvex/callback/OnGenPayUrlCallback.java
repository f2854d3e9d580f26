package com.bririvex.callback;

/**
 * Result of a SkGarden call: the pay page url of an order, or the failure message.
 */
public interface OnGenPayUrlCallback {

    void onSuccess(String payUrl);

    void onFailed(String msg);
}
