package com.wellavex.provider.dal.net.http.entity.pay.record;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PayRecordItemWelfareData extends PayRecordItem {

    public String cardname;
    public String code;
    public String exch5url;
    public String icon;
    public int paytotal;

    public String getCardname() {
        return cardname;
    }

    public String getCode() {
        return code;
    }

    public String getExch5url() {
        return exch5url;
    }

    public String getIcon() {
        return icon;
    }

    public int getPaytotal() {
        return paytotal;
    }
}
