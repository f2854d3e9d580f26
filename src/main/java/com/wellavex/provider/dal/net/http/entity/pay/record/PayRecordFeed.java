package com.wellavex.provider.dal.net.http.entity.pay.record;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the pay records: its title, type (a PayRecordItemType ordinal) and items.
 */
public class PayRecordFeed implements Serializable {

    public List<PayRecordItem> items;
    public String title;
    public Integer type;

    public PayRecordFeed() {
    }

    public PayRecordFeed(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public List<PayRecordItem> getItems() {
        return items;
    }

    public void setItems(List<PayRecordItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public int getType(int defValue) {
        return type == null ? defValue : type;
    }
}
