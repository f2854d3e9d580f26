/*
 * Event describing a login-state change: loginType is passed to the only constructor as one of the
 * four LOGIN_TYPE_ constants, and userInfoEntity is optional user data attached afterwards, null
 * until setUserInfoEntity is called.
 */
package com.tv.wellavex.ui.login.event;

import androidx.annotation.IntRange;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import java.io.Serializable;

/**
 * description：登录状态变化的event
 */
public class LoginEvent implements Serializable {

    public static final int LOGIN_TYPE_BACK = 0;
    public static final int LOGIN_TYPE_LOGOUT = 1;
    public static final int LOGIN_TYPE_LOGIN = 2;
    public static final int LOGIN_TYPE_LOGOFF = 3;

    /**
     * The LOGIN_TYPE_BACK default is always replaced, since the sole constructor assigns this
     * field.
     */
    public int loginType = LOGIN_TYPE_BACK;

    public int getLoginType() {
        return loginType;
    }

    public LoginEvent(@IntRange() int loginType) {
        this.loginType = loginType;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public UserInfoEntity userInfoEntity;

}
