/*
 * Pair of callbacks, one for a menu gaining focus, one for losing it.
 */
package com.tv.wellavex.widget;

/**
 * @function 菜单获得或失去焦点时的回调
 */
public interface MenuFocusListener {
    public void onFocusGained();

    public void onFocusLost();
}
