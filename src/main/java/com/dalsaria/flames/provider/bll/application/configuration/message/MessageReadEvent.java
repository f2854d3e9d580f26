package com.dalsaria.flames.provider.bll.application.configuration.message;

/** A message (by its openid) was read. */
public class MessageReadEvent {

    private final String openId;

    public MessageReadEvent(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
