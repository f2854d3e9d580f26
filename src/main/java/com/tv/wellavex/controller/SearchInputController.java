package com.tv.wellavex.controller;

/**
 * Receives a keyword for search input, such as a history entry.
 */
public interface SearchInputController {
    /**
     * @param item 搜索关键字
     */
    public void SearchInput(String item);
}
