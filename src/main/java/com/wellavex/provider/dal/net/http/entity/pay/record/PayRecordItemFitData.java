package com.wellavex.provider.dal.net.http.entity.pay.record;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PayRecordItemFitData extends PayRecordItem {

    public long endTime;
    public PayRecordGift gift;
    public String orderNo;
    public int paytotal;
    public String productIcon;
    public String productTitle;

    public PayRecordGift getGift() {
        return gift;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPaytotal() {
        return paytotal;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getProductTitle() {
        return productTitle;
    }
}
