package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A line of a ranking: place, player and winnings.
 */
public class ZenithRankingUser {
    @SerializedName("num")
    private Integer num;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("logo")
    private String logo;
    @SerializedName("account")
    private String account;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname(String defValue) {
        return nickname == null || nickname.isEmpty() ? defValue : nickname;
    }
}
