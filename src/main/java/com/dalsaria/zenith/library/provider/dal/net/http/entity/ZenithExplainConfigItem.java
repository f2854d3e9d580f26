package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * One entry of the explain pages: a title and its text.
 */
public class ZenithExplainConfigItem {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
