package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a subscribed short-video author's videos: num per page, maxcount in all.
 */
public class ShortVideoSubscribeComb implements Serializable {

    public int num;
    public String tid;
    public int maxcount;
    public List<ShortVideoSubscribeEntity> items;

    public ShortVideoSubscribeComb(int num, String tid, int maxcount, List<ShortVideoSubscribeEntity> items) {
        this.num = num;
        this.tid = tid;
        this.maxcount = maxcount;
        this.items = items;
    }

    public List<ShortVideoSubscribeEntity> getItems() {
        return items;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public int getNum() {
        return num;
    }

    public String getTid() {
        return tid;
    }
}
