package com.wellavex.provider.dal.net.http.response.vippay;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;

/**
 * The state of a VIP order: msg says 已支付 (paid), 未支付 (not paid), 已取消 (cancelled) or
 * 订单不存在 (no such order); data carries the order and, once paid, the user.
 */
public class VipPayPollingResponse extends BaseHttpResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String msg;
        public String orderno;
        public String bgimg;
        public String tip_active;
        public GiftBean gift;
        public String expiry;
        public UserInfoEntity userInfo;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getBgimg() {
            return bgimg;
        }

        public String getTip_active() {
            return tip_active;
        }

        public GiftBean getGift() {
            return gift;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        /** The gift that comes with a paid order: its pictures and the address of its QR code. */
        public static class GiftBean implements Serializable {
            public String payimg;
            public String giftimg;
            public String url;

            public String getPayimg() {
                return payimg;
            }

            public String getGiftimg() {
                return giftimg;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
