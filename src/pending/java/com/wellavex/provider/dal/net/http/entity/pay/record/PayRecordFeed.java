package com.wellavex.provider.dal.net.http.entity.pay.record;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PayRecordFeed implements Serializable {

    public List<PayRecordItem> items;
    public String title;
    public int type;

    public List<PayRecordItem> getItems() {
        return items;
    }

    public void setItems(List<PayRecordItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }
}
