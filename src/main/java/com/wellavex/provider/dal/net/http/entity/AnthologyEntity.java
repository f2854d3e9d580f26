/*
 * Models one episode as mapped by Gson, where @SerializedName ties the JSON keys epid, epname,
 * eplink_st, eplink_sd and eplink_hq to the id, name and three play-URL fields. Each episode can
 * carry a GoodsBean with product details and has a Clarity that starts at HD. isPaymentVideo()
 * works out the paid flag from is_vip on first use and keeps the result.
 */
package com.wellavex.provider.dal.net.http.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnthologyEntity implements Serializable {

    public String id;
    @SerializedName("epid")
    public String anthologyId;
    @SerializedName("epname")
    public String anthologyName;

    /**
     * The keys map by quality: eplink_st to playUrlSt, eplink_sd to playUrlHd and eplink_hq to
     * playUrlFhd.
     */
    @SerializedName("eplink_st")
    public String playUrlSt;
    @SerializedName("eplink_sd")
    public String playUrlHd;
    @SerializedName("eplink_hq")
    public String playUrlFhd;

    public GoodsBean goods;
    /**
     * Gson keeps this HD default when the JSON has no clarity key, because the class has a
     * no-argument constructor that runs field initializers.
     */
    public Clarity     clarity      = Clarity.HD;
    public String      is_vip;
    public Boolean     isPaymentVideo;//是否需要付费
    public int         playPos;
    public String aid;//视频aid
    public String      prevue;

    /**
     * Works the flag out once: is_vip "1" gives true, while null, empty or any other value gives
     * false. After that the stored Boolean is returned, so later changes to is_vip have no effect,
     * and neither does a value already filled in from JSON.
     */
    public Boolean isPaymentVideo() {
        if (isPaymentVideo == null)
            isPaymentVideo = !TextUtils.isEmpty(is_vip) && "1".equals(is_vip);
        return isPaymentVideo;
    }

    /**
     * Product details for a paid episode, read from the JSON keys busi_id, title, desc, price,
     * effective_time and pic.
     */
    public static class GoodsBean implements Serializable {
        /**
         * 商品id
         */
        @SerializedName("busi_id")
        public String pId;

        /**
         * 商品名称
         */
        @SerializedName("title")
        public String pName;

        /**
         * 商品描述
         */
        @SerializedName("desc")
        public String pDesc;

        /**
         * 商品价格
         */
        @SerializedName("price")
        public String pPrice;

        /**
         * 价格有效期
         */
        @SerializedName("effective_time")
        public String validPeriod;

        /**
         * 商品图标
         */
        public String pic;

        public String getPic() {
            return pic;
        }

        public String getValidPeriod() {
            return validPeriod;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setValidPeriod(String validPeriod) {
            this.validPeriod = validPeriod;
        }

        public String getpDesc() {
            return pDesc;
        }

        public String getpId() {
            return pId;
        }

        public String getpName() {
            return pName;
        }

        public String getpPrice() {
            return pPrice;
        }

        public void setpDesc(String pDesc) {
            this.pDesc = pDesc;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public void setpPrice(String pPrice) {
            this.pPrice = pPrice;
        }

        /**
         * Falls back to defPic when pic is null or empty.
         */
        public String getPic(String defPic) {
            return !TextUtils.isEmpty(pic) ? pic : defPic;
        }

        /**
         * Falls back only on null, so an empty price string is returned as it is, unlike getPic.
         */
        public String getpPrice(String defPPrice) {
            return this.pPrice != null ? pPrice : defPPrice;
        }


    }

    /**
     * Three playback qualities, each with its display title, declared from highest to lowest, so
     * FHD has ordinal 0.
     */
    public enum Clarity {
        FHD("超清"), HD("高清"), ST("流畅");
        public String title;

        Clarity(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

}
