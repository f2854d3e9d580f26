/*
 * Maps a JSON reply whose "data" object becomes a NewsRootEntity and renders that object in
 * toString.
 */
package com.wellavex.provider.dal.net.http.response.video.news;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsRootEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 新闻列表
 */
public class NewsListResponse extends BaseHttpResponse {
    /**
     * The annotation binds the key, so the field name can change without affecting parsing; an
     * absent key leaves it null.
     */
    @SerializedName("data")
    public NewsRootEntity newsRootEntity;

    public NewsRootEntity getNewsRootEntity() {
        return newsRootEntity;
    }

    public void setNewsRootEntity(NewsRootEntity newsRootEntity) {
        this.newsRootEntity = newsRootEntity;
    }

    @Override
    public String toString() {
        return "NewsListResponse{" +
                "newsRootEntity=" + newsRootEntity +
                '}';
    }
}
