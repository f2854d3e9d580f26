package com.wellavex.provider.dal.net.http.entity.pay.record;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PayRecordItemVideoData extends PayRecordItem {

    public long endTime;
    public PayRecordGift gift;
    public String orderNo;
    public int paytotal;
    public String productIcon;
    public String productTitle;

    /** The end time (seconds), or defaultValue when the server gave none. */
    public long getEndTime(long defaultValue) {
        return endTime == 0 ? defaultValue : endTime;
    }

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
