/*
 * Public-field holder for a play-authorization reply: play URLs, expiry and validity text, trial
 * time, episode number and a look-back URL; ChargeType and LimitedFree take the paired constants.
 */
package com.lanvezo.ott.contentsdk.bean;

public class SdkAuthResp {
    public static final int CHARGE_TYPE_FREE = 0;   // 免费影片
    public static final int CHARGE_TYPE_PAY = 1;    // 收费影片

    public static final int LIMITED_FREE = 1;       // 限免影片
    public static final int LIMITED_FREE_NONE = 0;  // 非限免影片

    public String orderProduct;

    public String PlayURL;

    public String Ipv6PlayURL;

    public String ExpireTime;

    public int TrySeeTime;

    public int ChargeType;  // 0-免费，1-收费

    public int LimitedFree; // 1-限免，0-非限免

    public String ValidTime;

    public String ValidTimeDesc;

    public int CurrentEpisodeNum;

    public String LookBackUrl;  // 回看地址
}
