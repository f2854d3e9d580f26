package com.ixraren.framework.tv;

/**
 * Values of PROP_STATUS. A change here between merges fires onInputStateChanged.
 */
public enum TvInput$Status {

    CONNECTED,
    DISCONNECTED,

    HIDE,

    LOCKED;

}
