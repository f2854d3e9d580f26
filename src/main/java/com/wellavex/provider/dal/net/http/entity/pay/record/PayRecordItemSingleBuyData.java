/*
 * Holds one single-purchase consumption record. It extends PayRecordItem, so it inherits
 * createTime and the newest-first compareTo ordering, and a mixed list of records sorts by
 * creation time alone. Gson @SerializedName annotations map the short JSON keys (orderno, gpid,
 * icon, pic, gptitle, paytotal, endtime, singleText) onto readable field names. jumpConfig has no
 * annotation, so its JSON key is the field name itself. The amount stays the raw string from the
 * payload and is never parsed here. The end time is a nullable Long with a fallback getter.
 */
package com.wellavex.provider.dal.net.http.entity.pay.record;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.support.router.RouterInfo;

/**
 * 单点购消费记录 item实体
 */

public class PayRecordItemSingleBuyData extends PayRecordItem {
    /**
     * 单点购单号
     */
    @SerializedName(value = "orderno")
    public String orderNo;
    /**
     * 商品id
     */
    @SerializedName(value = "gpid")
    public String productId;
    /**
     * 商品icon
     */
    @SerializedName(value = "icon")
    public String productIcon;
    /**
     * 商品图片
     */
    @SerializedName(value = "pic")
    public String productPic;
    /**
     * 商品标题
     */
    @SerializedName(value = "gptitle")
    public String productTitle;
    /**
     * 消费金额
     */
    @SerializedName(value = "paytotal")
    public String paytotal;
    /**
     * 结束时间
     */
    @SerializedName(value = "endtime")
    public Long endTime;
    /**
     * 剩余时间文字描述
     */
    @SerializedName(value = "singleText")
    public String singleEndDesc;

    /**
     * 跳转逻辑
     */
    public RouterInfo jumpConfig;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductTitle() {
        return productTitle;
    }

    /**
     * Returned exactly as received, so formatting or arithmetic on the amount is left to the
     * caller.
     */
    public String getPaytotal() {
        return paytotal;
    }

    /**
     * May return null when endtime was absent; unboxing the result directly into a long would then
     * throw.
     */
    public Long getEndTime() {
        return endTime;
    }

    /**
     * 获取结束时间
     *
     * @param defaultValue 默认值
     * @return 结束时间
     */
    public long getEndTime(long defaultValue) {
        // Unboxing happens only in the non-null branch. For example, getEndTime(0) returns 0 when
        // endTime is null and the stored millis value otherwise.
        return endTime != null
            ? endTime
            : defaultValue;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getSingleEndDesc() {
        return singleEndDesc;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setPaytotal(String paytotal) {
        this.paytotal = paytotal;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setJumpConfig(RouterInfo jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setSingleEndDesc(String singleEndDesc) {
        this.singleEndDesc = singleEndDesc;
    }

    @Override
    public String toString() {
        // The label drops the Data suffix. Only four fields are printed, so createTime, endTime,
        // the images, the remaining-time text and jumpConfig never appear in logs.
        return "PayRecordItemSingleBuy{" +
            "orderNo='" + orderNo + '\'' +
            ", productId='" + productId + '\'' +
            ", productTitle='" + productTitle + '\'' +
            ", paytotal='" + paytotal + '\'' +
            '}';
    }
}
