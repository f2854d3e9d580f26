package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;

/**
 * The answer to using a coupon (film ticket): result = the exchange went through, reduce = a
 * ticket was consumed, info = the message to show. Written from its callers.
 */
public class MineCouponUseEntity implements Serializable {

    public boolean result;
    public boolean reduce;
    public String info;

    public boolean isResult() {
        return result;
    }

    public boolean isReduce() {
        return reduce;
    }

    public String getInfo() {
        return info;
    }
}
