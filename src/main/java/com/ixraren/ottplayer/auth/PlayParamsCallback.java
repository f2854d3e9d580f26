package com.ixraren.ottplayer.auth;

import com.ixraren.protocols.exception.PlayErrorException;

import java.util.HashMap;

/** Gets the play parameters once the user's rights to the video are known. */
public interface PlayParamsCallback {
    void onPlayParamsReady(HashMap<String, String> params) throws PlayErrorException;
}
