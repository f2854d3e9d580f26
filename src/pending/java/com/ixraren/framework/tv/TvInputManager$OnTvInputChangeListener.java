package com.ixraren.framework.tv;

/**
 * Called synchronously from onNewTvInputs while the manager's monitor is held.
 */
public interface TvInputManager$OnTvInputChangeListener {

    void onInputAdded(TvInput input);

    void onInputRemoved(TvInput input);

    void onInputStateChanged(TvInput input, TvInput$Status state);

}
