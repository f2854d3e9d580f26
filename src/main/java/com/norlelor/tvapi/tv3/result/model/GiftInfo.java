package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

public class GiftInfo implements Serializable
{
    /** 1已领取,0未领取 */
    public int status;
    public int  giftType;
    /** 当前领取的等级 */
    public int giftId;
    public String copyWriting;
    /** 领取成功之后的奖励图 */
    public String promptPic;
    /** 领取之后已经领取的状态图(小图) */
    public String exitPic;
    /** 领取之后已经领取的状态图(大图) */
    public String exitPicNew;
    public String tomorrowPic;
    /**
     *当前等级签到的天数
     */
    public int signDays;

}
