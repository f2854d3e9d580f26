/*
 * Wraps the short video navigation reply, which holds a single ShortVideoNavRoot under data.
 */
package com.wellavex.provider.dal.net.http.response.shortvideo;

import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoNavRoot;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class ShortVideoNavResponse extends BaseHttpResponse {

    /**
     * data  短视频导航数据源
     */
    public ShortVideoNavRoot data;

    public ShortVideoNavRoot getData() {
        return data;
    }

    public void setData(ShortVideoNavRoot data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShortVideoNavResponse{" + "data=" + data + '}';
    }
}
