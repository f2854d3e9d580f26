package com.ixraren.protocols.iplayer;

/** What a play is: a video on demand or a live stream. */
public enum MediaType {
    VOD,
    LIVE
}
