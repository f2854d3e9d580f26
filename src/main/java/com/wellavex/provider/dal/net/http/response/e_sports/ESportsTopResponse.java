/*
 * Response wrapper that carries a list of live room entities for the top carousel.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * @Description ESports顶部轮播图 返回数据
 */
public class ESportsTopResponse extends BaseHttpResponse {

    /**
     * Same entity type that LiveRoomResponse holds singly; here it is a list, null until set.
     */
    public List<LiveRoomEntity> data;

    public List<LiveRoomEntity> getData() {
        return data;
    }

    public void setData(List<LiveRoomEntity> data) {
        this.data = data;
    }
}
