package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class NewSearchHotResponse extends BaseHttpResponse {

    public List<HotSearchEntity> data;

    public List<HotSearchEntity> getData() {
        return data;
    }
}
