package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of the voucher pop-up: imgtype 1 is the "get" picture, 2 the "succeeded" one.
 */
public class CouponResponse extends BaseHttpResponse {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String imgtype;
        public String img;

        public String getImgtype() {
            return imgtype;
        }

        public String getImg() {
            return img;
        }
    }
}
