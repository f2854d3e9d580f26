package com.ixraren.protocols.databean;

/** Hears a player's statuses and events for the play its MediaPlayInfo describes. */
public interface BaseStatusListener {
    void onStatus(int status, MediaPlayInfo info);

    void onEvent(int event, MediaPlayInfo info);
}
