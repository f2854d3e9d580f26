package com.norlelor.sdk.player.interact;

/**
 * Hears the next choice block of an interactive video once its script names it.
 */
public interface OnInteractBlockInfoListener {
    void onInteractBlockInfoReady(InteractBlockInfo info);
}
