package com.ixraren.framework.tv;

/**
 * Values of PROP_SIGNAL_STATUS. This LOCKED is distinct from TvInput$Status.LOCKED.
 */
public enum TvInput$SignalStatus {
    LOCKED,
    LOST,
    NORMAL,
    SCRAMBLE,
    UNSUPPORT;

}
