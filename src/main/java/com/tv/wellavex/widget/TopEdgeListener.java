/*
 * Callback fired when up is pressed while on the first item.
 */
package com.tv.wellavex.widget;

/**
 * @function 在第一项继续向上按键时的回调
 */
public interface TopEdgeListener {
    public void onTopEdge();
}
