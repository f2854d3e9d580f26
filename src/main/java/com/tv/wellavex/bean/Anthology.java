/*
 * Describes one episode, its play links at three clarities and any purchasable goods attached to
 * it; Gson's SerializedName maps the JSON keys onto the fields. isPaymentVideo derives a payment
 * flag from is_vip once and caches it.
 */
package com.tv.wellavex.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Anthology implements Serializable {
    /**
     * Starts as HD for each new instance.
     */
    public Clarity clarity = Clarity.HD;
    public String aid;
    @SerializedName("epname")
    public String anthologyName;
    @SerializedName("epid")
    public String anthologyId;
    /**
     * The eplink_sd key fills playUrlHd and eplink_hq fills playUrlFhd; the Java names do not
     * match the key suffixes.
     */
    @SerializedName("eplink_sd")
    public String playUrlHd;
    @SerializedName("eplink_hq")
    public String playUrlFhd;
    @SerializedName("eplink_st")
    public String playUrlSt;
    public String id;
    public String prevue;
    public String is_vip;//会员视频标志位 1：会员视频
    private Boolean isPaymentVideo;//是否是付费视频 true：付费视频
    public GoodsBean goods;
    public int playPos;//播放位置

    /**
     * Computed on first call and cached in the field: is_vip equal to "1" gives true, while null,
     * empty or any other value such as "0" gives false. Later changes to is_vip do not alter the
     * cached result.
     */
    public Boolean isPaymentVideo() {
        if (null == isPaymentVideo) {
            if (!TextUtils.isEmpty(is_vip) && "1".equals(is_vip)) {
                isPaymentVideo = true;
            } else {
                isPaymentVideo = false;
            }
        }
        return isPaymentVideo;
    }

    /**
     * 清晰度枚举
     */
    public enum Clarity {

        FHD("超清"),/*超清*/
        HD("高清"),/*高清*/
        ST("流畅");/*流畅*/

        String title;

        Clarity(String title) {
            this.title = title;
        }

        public final String getTitle() {
            return title;
        }
    }

    /**
     * Goods offered with the episode; the two fallback getters differ in what counts as missing.
     */
    public static class GoodsBean implements Serializable {
        @SerializedName("busi_id")
        public String pId;
        @SerializedName("title")
        public String pName;
        @SerializedName("desc")
        public String pDesc;
        @SerializedName("price")
        public String pPrice;
        @SerializedName("effective_time")
        public String validPeriod;
        public String pic;

        public String getPic() {
            return pic;
        }

        public String getPic(String defaultUrl) {
            // Falls back when pic is null or empty.
            return !TextUtils.isEmpty(pic) ? pic : defaultUrl;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public String getpDesc() {
            return pDesc;
        }

        public void setpDesc(String pDesc) {
            this.pDesc = pDesc;
        }

        public String getpPrice() {
            return pPrice;
        }

        public String getpPrice(String defaultPrice) {
            // Falls back only when pPrice is null, so an empty price string is returned as is.
            return null != pPrice ? pPrice : defaultPrice;
        }

        public void setpPrice(String pPrice) {
            this.pPrice = pPrice;
        }

        public String getValidPeriod() {
            return validPeriod;
        }

        public void setValidPeriod(String validPeriod) {
            this.validPeriod = validPeriod;
        }

        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }
    }
}
