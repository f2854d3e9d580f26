package com.ixraren.xplayer.entity;

/** A DRM protected definition's licence token and content id. */
public class DRMToken {
    private String contentId;
    private String token;

    public String getContentId() {
        return contentId;
    }

    public String getToken() {
        return token;
    }
}
