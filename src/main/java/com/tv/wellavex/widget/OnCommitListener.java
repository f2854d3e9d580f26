package com.tv.wellavex.widget;

/**
 * Fired on every key release the menu handles, whatever the key code.
 */
public interface OnCommitListener {

    /**
     * 在按键抬起的时候回调.
     * @param i 当前选中item的索引位置
     */
    public void onCommit(int i);
}
