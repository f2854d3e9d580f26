/*
 * Wraps one coupon list. The getter returns the stored list itself, so changes made through it
 * affect this object, and it is null until set.
 */
package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;
import java.util.List;

public class MineCouponListEntity implements Serializable {
    public List<MineCouponEntity> couponList;

    public List<MineCouponEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<MineCouponEntity> couponList) {
        this.couponList = couponList;
    }
}
