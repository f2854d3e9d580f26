package com.norlelor.sdk.player.interact;

/**
 * Hears when a choice block shows, by its block id.
 */
public interface OnInteractBlockShowListener {
    void onInteractBlockShow(String blockId);
}
