package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class BuyRecordEntity implements Serializable {

    public String cardid;
    public String cardname;
    public String createtime;
    public String icon;
    public String orderno;
    public String payment;
    public int paytotal;
    public String status;
    public String vouchers;
    public String code;
    public String exch5url;

    /** The way the order was paid, or def when the server gave none. */
    public String getPayment(String def) {
        return payment == null || payment.isEmpty() ? def : payment;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCardname() {
        return cardname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIcon() {
        return icon;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getPaytotal() {
        return paytotal;
    }

    /** Paid: status "2", the state a record takes once its redeem code has been fetched. */
    public boolean getStatus() {
        return "2".equals(status);
    }

    public String getStatusNum() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVouchers() {
        return vouchers;
    }

    // Set from the redeem code once a paid order's code arrives (BuyRecordActivity, WelfarePayActivity).
    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExch5url(String exch5url) {
        this.exch5url = exch5url;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPaytotal(int paytotal) {
        this.paytotal = paytotal;
    }
}
