package com.wellavex.provider.dal.net.http.entity.login;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class UserInfoEntity implements Serializable {


    public String authid;
    public String city;
    public String country;
    public String email;
    public String headimgurl;
    public String iqyuserid;
    public String islogin;
    public int kickOut;
    public String mddUserId;
    public String mobile;
    public String new_openid;
    public String nickname;
    public String openid;
    public String password;
    public String province;
    public String reg_date;
    public String sex;
    public String tip;
    public String type;
    public String unionid;
    public Long userid;
    public String vipListJsonStr;
    public List<VipInfoEntity> vipinfo;
    /** The user before any login: id -1, which the screens read as logged out. */
    public static final UserInfoEntity USER_NOT_LOGIN = new UserInfoEntity();

    static {
        USER_NOT_LOGIN.userid = -1L;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getIqyuserid() {
        return iqyuserid;
    }

    public void setIqyuserid(String iqyuserid) {
        this.iqyuserid = iqyuserid;
    }

    public int getKickOut() {
        return kickOut;
    }

    /**
     * A user is logged in once the server has given it an id.
     */
    public boolean isLogin() {
        return userid != null && userid > 0;
    }

    public String getMddUserId() {
        return mddUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTip() {
        return tip;
    }

    public Long getUserid() {
        return userid;
    }

    public String getVipListJsonStr() {
        return vipListJsonStr;
    }

    public List<VipInfoEntity> getVipinfo() {
        return vipinfo;
    }

    public void setVipinfo(List<VipInfoEntity> vipinfo) {
        this.vipinfo = vipinfo;
    }

    public void setVipListJsonStr(String vipListJsonStr) {
        this.vipListJsonStr = vipListJsonStr;
    }
}
