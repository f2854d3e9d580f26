/*
 * Wraps the list of LiveBuyDataItem entries. The getter returns the stored list, null until set.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class LiveBuyData implements BaseBean {
    private List<LiveBuyDataItem> item;

    public List<LiveBuyDataItem> getItem() {
        return item;
    }

    public void setItem(List<LiveBuyDataItem> item) {
        this.item = item;
    }
}
