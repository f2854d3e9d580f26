package com.tv.wellavex.controller;

/**
 * Receives the keyword to search for.
 */
public interface KeySearchController {
    /**
     * @param item 搜索关键字
     */
    public void Search(String item);
}
