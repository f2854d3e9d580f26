/*
 * Receives a run's result: onAllPass must be implemented, and errors are ignored unless onError is
 * overridden.
 */
package com.melsanix.common.player.utils.checker;

public abstract class OnCheckListener {

    /** 所有检查均通过 */
    public abstract void onAllPass();

    /** 检查失败 */
    public void onError(int errorCode, String errorMsg) {}

}
