/*
 * Models a two-level JSON reply: the top-level "data" object becomes DanmuData, whose "list" array
 * becomes DanmuEntity items. Reaching the entries takes getData().getList(), with a null check at
 * each level.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class DanmuResponse extends BaseHttpResponse {
    public DanmuData data;

    public DanmuData getData() {
        return data;
    }

    public void setData(DanmuData data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an enclosing DanmuResponse; it is declared Serializable
     * on its own.
     */
    public static class DanmuData implements Serializable {
        public List<DanmuEntity> list;

        public List<DanmuEntity> getList() {
            return list;
        }

        public void setList(List<DanmuEntity> list) {
            this.list = list;
        }
    }
}
