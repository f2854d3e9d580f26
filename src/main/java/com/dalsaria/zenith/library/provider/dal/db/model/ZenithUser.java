package com.dalsaria.zenith.library.provider.dal.db.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Zenith player as the server gives it ("userInfo") and as it is kept in the user table:
 * id, token, name, avatar, revive cards, cash account, rank and kind (0 a registered user, 1 a
 * visitor). USER_NOT_LOGIN stands for nobody signed in.
 */
public class ZenithUser implements Serializable {
    public static final long NOT_LOGIN_ID = -3377459L;
    public static final int TYPE_USER = 0;
    public static final int TYPE_VISITOR = 1;
    public static final ZenithUser USER_NOT_LOGIN = new ZenithUser();

    @SerializedName("userid")
    private Long userId;
    @SerializedName("token")
    private String token;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("logo")
    private String logo;
    @SerializedName("card")
    private Integer card;
    @SerializedName("account")
    private String account;
    @SerializedName("rank")
    private Integer rank;
    @SerializedName("usertype")
    private Integer userType;

    public long getUserId() {
        return getUserIdDefaultNotLogin();
    }

    public long getUserIdDefaultNotLogin() {
        return userId == null ? NOT_LOGIN_ID : userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUtoken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public Integer getCard() {
        return card;
    }

    public void setCard(Integer card) {
        this.card = card;
    }

    public String getAccount() {
        return account;
    }

    /** The cash account as shown, or defValue when there is none. */
    public String getAccount(String defValue) {
        return account == null || account.isEmpty() ? defValue : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public boolean isLogin() {
        return this != USER_NOT_LOGIN && getUserIdDefaultNotLogin() != NOT_LOGIN_ID;
    }

    public boolean isNotLogin() {
        return !isLogin();
    }

    public boolean isVisitor() {
        return isLogin() && userType != null && userType == TYPE_VISITOR;
    }

    public boolean isUser() {
        return isLogin() && !isVisitor();
    }

    @Override
    public String toString() {
        return "ZenithUser{userId=" + userId + ", nickname='" + nickname + "', userType=" + userType + '}';
    }
}
