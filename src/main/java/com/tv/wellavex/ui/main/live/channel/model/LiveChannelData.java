/*
 * Plain data holder for a live-channel result: a list of channel items, an error code string, a
 * category object and an app entity, exposed through getters and setters.
 */
package com.tv.wellavex.ui.main.live.channel.model;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class LiveChannelData implements BaseBean{
    public List<LiveChannelItemData> items;
    public String error_code;
    public LiveCatData cat;
    /**
     * Has a getter but no setter, so it is assigned only through this public field.
     */
    public HomeAppEntity app;

    public List<LiveChannelItemData> getItems() {
        return items;
    }

    public String getError_code() {
        return error_code;
    }

    public LiveCatData getCat() {
        return cat;
    }

    public void setItems(List<LiveChannelItemData> items) {
        this.items = items;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setCat(LiveCatData cat) {
        this.cat = cat;
    }

    public HomeAppEntity getApp() {
        return app;
    }
}
