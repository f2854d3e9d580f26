package com.ixraren.framework.tv;

/**
 * Called with no arguments from notifyServiceInitCompletedListener.
 */
public interface TvInputManager$OnServiceInitCompleteListener {

    void onServiceInitCompleted();

}
