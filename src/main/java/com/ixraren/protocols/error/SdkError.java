package com.ixraren.protocols.error;

import com.ixraren.ottplayer.player.error.NetError;

/**
 * An error of the player SDK: a network error code (when the failure came from a request) and,
 * for the player itself, its error code and the server's code.
 */
public class SdkError extends NetError {
    public String code_player;

    public SdkError() {
    }

    /** The player SDK's form of a request's error (the data layer reports NetErrors). */
    public SdkError(NetError error) {
        code_status = error.code_status;
        code_second = error.code_second;
        code_third = error.code_third;
        code_type = error.code_type;
        code_real = error.code_real;
        urlEnum = error.urlEnum;
        msg = error.msg;
        sourceUrl = error.sourceUrl;
        serverCode = error.serverCode;
    }

    /** "E" and the player's code for a player failure; the network error code otherwise. */
    @Override
    public String getErrorCodeMsg() {
        return code_player != null ? "E" + code_player : super.getErrorCodeMsg();
    }
}
