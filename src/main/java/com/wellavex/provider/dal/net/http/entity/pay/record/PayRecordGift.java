package com.wellavex.provider.dal.net.http.entity.pay.record;

import java.io.Serializable;

/**
 * Written from its callers: the gift of a paid record (PayRecordDetailDialog shows its titles,
 * text and the QR of its url).
 */
public class PayRecordGift implements Serializable {

    public String title;
    public String subTitle;
    public String desc;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
