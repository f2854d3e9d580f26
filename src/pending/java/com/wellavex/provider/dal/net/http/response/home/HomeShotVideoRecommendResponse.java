package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class HomeShotVideoRecommendResponse extends BaseHttpResponse {

    public String id;
    public List<Object> items;
    public String sid;
    public String title;
    public int type;

    public String getId() {
        return id;
    }

    public List<Object> getItems() {
        return items;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
