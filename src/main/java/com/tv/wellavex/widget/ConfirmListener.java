/*
 * Callback with no arguments, fired when a confirm action is made.
 */
package com.tv.wellavex.widget;

/**
 * @function 确认键回调
 */
public interface ConfirmListener {
    public void onConfirm();
}
