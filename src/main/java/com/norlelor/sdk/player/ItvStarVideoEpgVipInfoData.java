/*
 * Groups the VIP and payment details for one video item held by ItvStarVideosEpgData: coupon,
 * package, single-purchase and VIP flags, original and settlement prices, pay-mark text and URL,
 * and a validity string. The accessors pass values straight through to public fields without
 * conversion, so callers must agree among themselves on the price units and the format of the
 * validity string.
 */
package com.norlelor.sdk.player;

public class ItvStarVideoEpgVipInfoData {
    //获取优惠券字段
    public boolean getbCoupon() {
        return bCoupon;
    }

    //获取是否为会员包使用字段
    public boolean getbPkg() {
        return bPkg;
    }

    //获取是否单点付费字段
    public boolean getbTvod() {
        return bTvod;
    }

    //获取是否为会员使用字段
    public boolean getbVip() {
        return bVip;
    }

    //获取原价字段
    public long getnOrgPrc() {
        return nOrgPrc;
    }

    //获取结算价格字段
    public long getnSttlPrc() {
        return nSttlPrc;
    }

    //获取付费角标字段
    public String getsPayMark() {
        return sPayMark;
    }

    //获取付费角标链接字段
    public String getsPayMarkUrl() {
        return sPayMarkUrl;
    }

    //获取过期字段
    public String getsValidTime() {
        return sValidTime;
    }

    //设置优惠券字段
    public void setbCoupon(boolean mbCoupon) {
        this.bCoupon = mbCoupon;
    }

    //设置是否为会员包使用字段
    public void setbPkg(boolean mbPkg) {
        this.bPkg = mbPkg;
    }

    //设置是否单点付费字段
    public void setbTvod(boolean bTvod) {
        this.bTvod = bTvod;
    }

    //设置是否为会员使用字段
    public void setbVip(boolean mbVip) {
        this.bVip = mbVip;
    }

    //设置原价字段
    public void setnOrgPrc(long nOrgPrc) {
        this.nOrgPrc = nOrgPrc;
    }

    //设置结算价格字段
    public void setnSttlPrc(long nSttlPrc) {
        this.nSttlPrc = nSttlPrc;
    }

    //设置付费角标字段
    public void setsPayMark(String sPayMark) {
        this.sPayMark = sPayMark;
    }

    //设置付费角标链接字段
    public void setsPayMarkUrl(String sPayMarkUrl) {
        this.sPayMarkUrl = sPayMarkUrl;
    }

    //设置过期字段
    public void setsValidTime(String sValidTime) {
        this.sValidTime = sValidTime;
    }

    public boolean bCoupon;
    public boolean bPkg;
    public boolean bTvod;
    public boolean bVip;
    /**
     * Both prices are plain longs with no unit attached, and both stay 0 until set, so a real 0
     * cannot be told apart from an unset price.
     */
    public long nOrgPrc;
    public long nSttlPrc;
    public String sPayMark;
    public String sPayMarkUrl;
    public String sValidTime;
}
