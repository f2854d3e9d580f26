/*
 * Carries a chosen news item view model as an event payload; the same object is readable through
 * the public final field or through the getter.
 */
package com.tv.wellavex.ui.video.news.event;

import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;

import java.io.Serializable;

public class NewsVideoSelectEvent implements Serializable {

    public final NewsItemEntityVM newsItemsVM;

    public NewsVideoSelectEvent(NewsItemEntityVM newsItemsVM) {
        this.newsItemsVM = newsItemsVM;
    }

    public NewsItemEntityVM getNewsItemsVM() {
        return newsItemsVM;
    }
}
