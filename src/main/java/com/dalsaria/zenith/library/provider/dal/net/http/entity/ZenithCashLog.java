package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A line of the cash log: what was won or cashed out, how much and when.
 */
public class ZenithCashLog {
    @SerializedName("title")
    private String title;
    @SerializedName("money")
    private String money;
    @SerializedName("time")
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
