package com.tv.wellavex.widget;

/** A row of LiveBuyLeftView: focused (activate), checked (refresh) or normal (deactivate). */
public interface LiveItemFocusable {
    void activate();

    void deactivate();

    void refresh();
}
