/*
 * Wraps the short video list reply: BaseHttpResponse plus one data object of type
 * ShortVideoListRoot, exposed through a getter and setter with no further logic.
 */
package com.wellavex.provider.dal.net.http.response.shortvideo;

import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListRoot;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class ShortVideoListResponse extends BaseHttpResponse{
    public ShortVideoListRoot data;

    public ShortVideoListRoot getData() {
        return data;
    }

    public void setData(ShortVideoListRoot data) {
        this.data = data;
    }
}
