package com.norlelor.sdk.player.data.common;

/**
 * A data fetch of the player SDK's data layer: run it, run it and wait, or cancel it.
 */
public interface IAPIDataFetchTask {
    void call();

    void callsync();

    void cancelTask();
}
