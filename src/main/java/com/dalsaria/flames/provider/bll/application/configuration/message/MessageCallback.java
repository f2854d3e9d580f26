package com.dalsaria.flames.provider.bll.application.configuration.message;

/** Told when the message bar has its messages: whether there are none to show, and any error text. */
public interface MessageCallback {
    void onMessageLoaded(boolean isEmpty, String error);
}
