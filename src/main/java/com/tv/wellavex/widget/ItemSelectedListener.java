package com.tv.wellavex.widget;

import android.view.View;

/**
 * @function 菜单条目选中回调
 */
public interface ItemSelectedListener {
    /** Called when an item has been selected. */
    public abstract void onItemSelected(View view, int position);
}
