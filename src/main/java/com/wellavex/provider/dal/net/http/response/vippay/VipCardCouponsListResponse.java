package com.wellavex.provider.dal.net.http.response.vippay;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons that apply to the VIP cards of a category (amounts in cents).
 */
public class VipCardCouponsListResponse extends BaseHttpResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<VipListCoupons> list;

        public List<VipListCoupons> getList() {
            return list;
        }
    }

    public static class VipListCoupons implements Serializable {
        public String id;
        public int price;
        public int couponMoney;

        public String getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public int getCouponMoney() {
            return couponMoney;
        }
    }
}
