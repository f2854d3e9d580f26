/*
 * A single row of search results: a title plus the video entities listed under it, exposed both as
 * public fields and through plain getters and setters.
 */
package com.tv.wellavex.ui.search.newsearch.adapterdata;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;

import java.io.Serializable;
import java.util.List;

public class SearchResultRowData implements Serializable {
    public String title;
    /**
     * Serializing a row needs this list and every entity in it to be serializable.
     */
    public List<NewSearchResultVideoEntity> videoEntityList;

    public String getTitle() {
        return title;
    }

    public List<NewSearchResultVideoEntity> getVideoEntityList() {
        return videoEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoEntityList(List<NewSearchResultVideoEntity> videoEntityList) {
        this.videoEntityList = videoEntityList;
    }
}
