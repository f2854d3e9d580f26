package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CouponEntity implements Serializable {

    public String amount;
    public String expirytime;
    public String introduction;

    public String getAmount() {
        return amount;
    }

    public String getExpirytime() {
        return expirytime;
    }

    public String getIntroduction() {
        return introduction;
    }
}
