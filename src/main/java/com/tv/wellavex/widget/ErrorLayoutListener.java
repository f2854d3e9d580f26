package com.tv.wellavex.widget;

/** What an {@link ErrorLayout} reports: its button's click and the left, right and up keys. */
public interface ErrorLayoutListener {
    void onButtonClick();

    void onLeftKey();

    void onRightKey();

    void onUpKey();
}
