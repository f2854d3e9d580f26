/*
 * Maps a JSON reply whose "data" object, keyed by the field name under Gson's default naming,
 * becomes a NewsNavRootEntity; renaming the field changes the key read.
 */
package com.wellavex.provider.dal.net.http.response.video.news;

import com.wellavex.provider.dal.net.http.entity.video.news.NewsNavRootEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 新闻导航栏
 */
public class NewsNavResponse extends BaseHttpResponse {
    public NewsNavRootEntity data;

    public NewsNavRootEntity getData() {
        return data;
    }

    public void setData(NewsNavRootEntity data) {
        this.data = data;
    }
}
