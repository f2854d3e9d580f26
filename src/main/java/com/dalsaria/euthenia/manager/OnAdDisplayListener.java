package com.dalsaria.euthenia.manager;

/**
 * Callbacks of one ad container, from fetch to its single ending (finished, skipped, closed,
 * terminated, triggered or failed). They arrive on the main thread.
 */
public interface OnAdDisplayListener {
    void onFetch();

    void onDisplaying();

    void onFinished();

    void onSkipped();

    void onClosed();

    void onTerminated();

    void onTriggered();

    void onFailed(Throwable throwable);
}
