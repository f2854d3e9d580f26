package com.norlelor.sdk.player;

/**
 * Result of a play-rate change: 0 when supported, else an ISwitchBitStreamInfo.SwitchCode flag.
 */
public interface IPlayRateInfo {

    int unSupportedType();
}
