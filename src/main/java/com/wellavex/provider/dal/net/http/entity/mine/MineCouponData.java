/*
 * Groups a user's coupons into three list holders, unused, expired and used, and defines the
 * string codes for those states.
 */
package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;

public class MineCouponData implements Serializable {
    /**
     * The codes are the strings "1", "2" and "3", so compare them with equals, not ==.
     */
    public static final String STATUS_UNUSE = "1";//代表未使用

    public static final String STATUS_USED = "2";//代表已使用

    public static final String STATUS_EXPIRE = "3";//代表已失效

    /**
     * Each list holder stays null until set, so callers check it before reading its couponList.
     */
    public MineCouponListEntity nouse;

    public MineCouponListEntity expire;

    public MineCouponListEntity used;

    public MineCouponListEntity getExpire() {
        return expire;
    }

    public MineCouponListEntity getNouse() {
        return nouse;
    }

    public MineCouponListEntity getUsed() {
        return used;
    }

    public void setExpire(MineCouponListEntity expire) {
        this.expire = expire;
    }

    public void setNouse(MineCouponListEntity nouse) {
        this.nouse = nouse;
    }

    public void setUsed(MineCouponListEntity used) {
        this.used = used;
    }

    @Override
    public String toString() {
        return "MineCouponData{" +
            "nouse=" + nouse +
            ", expire=" + expire +
            ", used=" + used +
            '}';
    }
}
