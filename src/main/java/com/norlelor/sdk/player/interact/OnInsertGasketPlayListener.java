package com.norlelor.sdk.player.interact;

/**
 * Hears when the gasket (the short video between an insert and the main video) starts or stops.
 */
public interface OnInsertGasketPlayListener {
    void onInsertGasketPlayStart();

    void onInsertGasketPlayStop();
}
