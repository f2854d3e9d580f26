package com.ixraren.playerservice.iplayer;

/** Hears a player's status changes and events for the play described by the MediaPlayInfo. */
public interface BaseStatusListener {
    void onStatus(int status, MediaPlayInfo info);

    void onEvent(int event, MediaPlayInfo info);

    /** The media player's own info codes; listeners that don't care ignore them. */
    default void onInfo(int what, int extra) {
    }
}
