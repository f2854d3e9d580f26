package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PayEntity implements Serializable {

    public String cardtypeid;
    public String catename;
    public String icon;
    public String id;
    public String new_price;
    public String origin_price;
    public String payment;
    public String stock;
    public String times;
    public Uservouchers uservouchers;

    public String getCardtypeid() {
        return cardtypeid;
    }

    public String getCatename() {
        return catename;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPayment() {
        return payment;
    }

    public String getStock() {
        return stock;
    }

    public String getTimes() {
        return times;
    }

    public Uservouchers getUservouchers() {
        return uservouchers;
    }

    /** The user's voucher for this card: the amount (yuan) it takes off. */
    public static class Uservouchers implements Serializable {
        public String amount;

        public String getAmount() {
            return amount;
        }
    }
}
