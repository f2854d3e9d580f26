package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;

import java.util.List;

/**
 * One page of a subscribed short-video author's videos.
 */
public class ShortVideoSubscribeResponse extends BaseHttpResponse {

    public int num;
    public String tid;
    public int maxcount;
    public List<ShortVideoSubscribeEntity> items;

    public int getNum() {
        return num;
    }

    public String getTid() {
        return tid;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public List<ShortVideoSubscribeEntity> getItems() {
        return items;
    }
}
