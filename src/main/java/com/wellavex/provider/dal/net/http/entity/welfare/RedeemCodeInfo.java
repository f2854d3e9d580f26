package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class RedeemCodeInfo implements Serializable {

    public String cardid;
    public String catename;
    public String code;
    public String exch5url;
    public String msg;
    public String orderno;
    public int paytotal;

    public String getCardid() {
        return cardid;
    }

    public String getCatename() {
        return catename;
    }

    public String getCode() {
        return code;
    }

    public String getExch5url() {
        return exch5url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getPaytotal() {
        return paytotal;
    }
}
