package com.norlelor.sdk.player.interact;

/**
 * Hears a set time before a choice block shows.
 */
public interface OnInteractBlockPredictionListener {
    void onInteractBlockPrediction();
}
