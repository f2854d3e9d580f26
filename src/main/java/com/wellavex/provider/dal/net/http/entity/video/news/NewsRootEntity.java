package com.wellavex.provider.dal.net.http.entity.video.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads): one page of the news of
 * a menu, as the short-video list pages are ("list" holds the items).
 */
public class NewsRootEntity implements Serializable {
    public int nowPage;
    public int pageSize;
    public int total;
    @SerializedName("list")
    public List<NewsItemEntity> newsItemList;

    public int getNowPage() {
        return nowPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<NewsItemEntity> getNewsItemList() {
        return newsItemList;
    }
}
