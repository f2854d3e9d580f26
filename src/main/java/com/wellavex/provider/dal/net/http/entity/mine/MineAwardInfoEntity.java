package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads): one award (coupon) of
 * the user; type "1" is a discount (priceNum tenths), "2" an amount (priceNum yuan).
 */
public class MineAwardInfoEntity implements Serializable {
    public String name;
    public String type;
    public String priceNum;
    public String endTime;
    public String from;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFrom() {
        return from;
    }
}
