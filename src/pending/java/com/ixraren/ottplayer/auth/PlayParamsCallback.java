package com.ixraren.ottplayer.auth;

public interface PlayParamsCallback {
}
