package com.norlelor.sdk.player.interact;

/**
 * Hears the part of the video that may be sought in, and in which directions.
 */
public interface OnSeekRangeUpdateListener {
    void onSeekRangeUpdate(int leftLocalPos, int rightLocalPos, boolean backEnable, boolean forwardEnable);
}
