package com.wellavex.provider.dal.net.http.response.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The short-video classes.
 */
public class ShortVideoClassifyInfoResponse extends BaseHttpResponse {

    public List<ShortVideoClassifyInfoEntity> items;

    public List<ShortVideoClassifyInfoEntity> getItems() {
        return items;
    }
}
