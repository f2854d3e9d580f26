/*
 * Callback fired when the second confirm entry is chosen.
 */
package com.tv.wellavex.widget;

/**
 * @function 第二个确认条目的回调
 */
public interface SecondaryConfirmListener {
    public void onSecondaryConfirm();
}
