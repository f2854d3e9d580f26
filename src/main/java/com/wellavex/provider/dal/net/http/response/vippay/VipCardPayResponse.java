package com.wellavex.provider.dal.net.http.response.vippay;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP cards on sale and the order that pays for one.
 */
public class VipCardPayResponse extends BaseHttpResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String msg;
        public String title;
        public String orderno;
        public String bgimg;
        public String tip_active;
        public String gift;
        public String expiry;
        public UserInfoEntity userInfo;
        public List<ViplistBean> viplist;

        public String getMsg() {
            return msg;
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

        public String getGift() {
            return gift;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public List<ViplistBean> getViplist() {
            return viplist;
        }

        public static class ViplistBean implements Serializable {
            public boolean select;
            public String gid;
            public String title;
            public String price;
            public String payPrice;
            public String discountPrice;
            public String originPrice;
            public String payTypeUrl;
            public String category;
            public String normalpic;
            public String focuspic;
            public String normalPriceDes;
            public String focusPriceDes;
            public String normalDiscountPic;
            public String focusDiscountPic;
            /** The phone pay page that the card's QR code opens. */
            public String surl;

            public String getSurl() {
                return surl;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getGid() {
                return gid;
            }

            public String getPrice() {
                return price;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public String getPayTypeUrl() {
                return payTypeUrl;
            }

            public String getCategory() {
                return category;
            }

            public String getNormalpic() {
                return normalpic;
            }

            public String getFocuspic() {
                return focuspic;
            }
        }
    }
}
