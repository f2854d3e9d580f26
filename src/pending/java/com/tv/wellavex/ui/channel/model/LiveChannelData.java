/*
 * Holds one parsed live TV channel response: an error code string, one LiveCatData and a list of
 * LiveChannelItemData. Each value is read and written only through its plain getter and setter,
 * and the class is a BaseBean.
 */
package com.tv.wellavex.ui.channel.model;

import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * 电视直播接口返回数据
 *
 */
public class LiveChannelData implements BaseBean {

    /**
     * 错误码
     */
    private String error_code;

    private LiveCatData cat;

    private List<LiveChannelItemData> items;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public List<LiveChannelItemData> getItems() {
        return items;
    }

    public void setItems(List<LiveChannelItemData> items) {
        this.items = items;
    }

    public LiveCatData getCat() {
        return cat;
    }

    public void setCat(LiveCatData cat) {
        this.cat = cat;
    }
}
