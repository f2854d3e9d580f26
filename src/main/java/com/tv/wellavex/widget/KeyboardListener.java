package com.tv.wellavex.widget;

/** The listener type that KeyBoardView.setListener keeps; nothing calls it. */
public interface KeyboardListener {
}
