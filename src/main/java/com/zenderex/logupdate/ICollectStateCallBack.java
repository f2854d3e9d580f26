package com.zenderex.logupdate;

/**
 * Hears when log collection is switched on or off.
 */
public interface ICollectStateCallBack {

    void changeCollectState(boolean isStart);
}
