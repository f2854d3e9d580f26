package com.wellavex.provider.dal.net.http.response;

import java.util.List;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoSubscribeResponse extends BaseHttpResponse {
    public List<Object> items;
    public int maxcount;
    public String tid;
    public int num;

    public List<Object> getItems() {
        return items;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public String getTid() {
        return tid;
    }

    public int getNum() {
        return num;
    }
}
