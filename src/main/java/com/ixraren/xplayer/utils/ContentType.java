package com.ixraren.xplayer.utils;

/** The kinds of DRM protected media the DRM client's proxy plays. */
public enum ContentType {
    M4F("video/mp4");

    private final String mimeType;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The proxy's content type of this kind. */
    public String toMediaSourceContentType() {
        return mimeType;
    }
}
