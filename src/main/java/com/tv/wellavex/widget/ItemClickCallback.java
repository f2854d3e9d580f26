package com.tv.wellavex.widget;

/** Hears the index of the row that LiveBuyLeftView's OK key or a click chose. */
public interface ItemClickCallback {
    void onItemClick(int index);
}
