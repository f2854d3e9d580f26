package com.tv.wellavex.widget;

/** LiveBuyLeftView's scroll listener (kept by the view; it calls no member of it). */
public interface ScrollListener {
}
