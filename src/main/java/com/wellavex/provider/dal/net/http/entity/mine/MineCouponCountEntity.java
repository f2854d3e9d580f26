package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;

/**
 * How many film tickets (coupons) the user holds.
 */
public class MineCouponCountEntity implements Serializable {

    public int couponCount;

    public int getCouponCount() {
        return couponCount;
    }
}
