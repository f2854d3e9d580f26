package com.norlelor.sdk.player;

/**
 * The ad scene of a play: an interactive video's branches and inserts play without all or without
 * front ads.
 */
public enum PlayerScene {
    UNKNOWN(0),
    INTERACT_NO_FRONT_AD(1),
    INTERACT_NO_ALL_AD(2);

    private final int mValue;

    PlayerScene(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
