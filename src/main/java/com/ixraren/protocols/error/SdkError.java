package com.ixraren.protocols.error;

import com.ixraren.ottplayer.player.error.NetError;

/**
 * An error of the player SDK: a network error code (when the failure came from a request) and,
 * for the player itself, its error code and the server's code.
 */
public class SdkError extends NetError {
    public String code_player;

    /** "E" and the player's code for a player failure; the network error code otherwise. */
    @Override
    public String getErrorCodeMsg() {
        return code_player != null ? "E" + code_player : super.getErrorCodeMsg();
    }
}
