/*
 * Wraps a title's playable items list, stored and returned as given and null until setItems runs.
 */
package com.tv.wellavex.ui.detail.model;

import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * 影片播放详情
 */

public class PlayerDetailData implements BaseBean {
    private List<PlayerItemDetailData> items;

    public List<PlayerItemDetailData> getItems() {
        return items;
    }

    public void setItems(List<PlayerItemDetailData> items) {
        this.items = items;
    }
}
