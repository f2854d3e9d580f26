/*
 * Single no-argument callback; implementers get no item data with it.
 */
package com.tv.wellavex.widget;

/**
 * 类的作用:搜索菜单项被确认时的监听事件
 */
public interface OnSecondItemClickListener {

    public void onSecondItemClick();
}
