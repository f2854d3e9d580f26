/*
 * Callback that reports a selected position as an int index.
 */
package com.tv.wellavex.widget;

/**
 * @function 选中位置回调
 */
public interface SelectionListener {
    public void onSelect(int index);
}
