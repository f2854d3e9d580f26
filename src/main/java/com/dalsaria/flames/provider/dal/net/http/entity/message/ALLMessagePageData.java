/*
 * Holds one message page read from JSON by Gson: how often and whether the items switch, the list
 * of MessageData items and a DalviNo block. It also offers getters that replace missing values
 * with defaults.
 */
package com.dalsaria.flames.provider.dal.net.http.entity.message;

import com.dalsaria.flames.provider.dal.net.http.entity.market.DalviNo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also serializes messageList and dalviNo, so both types must be
 * Serializable when non-null.
 */
public class ALLMessagePageData implements Serializable {


    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;

    /**
     * Boxed Integers stay null when the JSON key is absent, so a missing value can be told apart
     * from 0.
     */
    @SerializedName("switch_time")
    private Integer switchTime;//切换时间
    @SerializedName("switch_on")
    private Integer switchOn;//是否是滚动模式
    @SerializedName("items")
    private List<MessageData> messageList;
    //聚合信息
    @SerializedName("dbscinfo")
    private DalviNo dalviNo;

    public ALLMessagePageData() {
    }

    public Integer getSwitchTime() {
        return switchTime;
    }

    /**
     * Unboxes only when the value is non-null, which avoids a NullPointerException; a null value
     * yields the given default.
     */
    public int getSwitchTime(int defaultValue) {
        return switchTime != null ? switchTime : defaultValue;
    }

    public void setSwitchTime(Integer switchTime) {
        this.switchTime = switchTime;
    }

    public Integer getSwitchOn() {
        return switchOn;
    }

    /**
     * Example: getSwitchOn(SWITCH_OFF) returns 0 when switch_on was absent from the payload.
     */
    public int getSwitchOn(int defaultValue) {
        return switchOn != null ? switchOn : defaultValue;
    }

    public void setSwitchOn(Integer switchOn) {
        this.switchOn = switchOn;
    }

    public List<MessageData> getMessageList() {
        // When the list is null, a new empty list is returned each time, so adding to it stores
        // nothing; otherwise the caller gets the field's own list and can change it.
        return messageList == null ? new ArrayList<MessageData>() : messageList;
    }

    public void setMessageList(List<MessageData> messageList) {
        this.messageList = messageList;
    }

    public DalviNo getDalviNo() {
        return dalviNo;
    }

    public void setDalviNo(DalviNo dalviNo) {
        this.dalviNo = dalviNo;
    }


    @Override
    public String toString() {
        // dalviNo is not printed.
        return "ALLMessagePageData{" +
                "switchTime=" + switchTime +
                ", switchOn=" + switchOn +
                ", messageList=" + messageList +
                '}';
    }
}
