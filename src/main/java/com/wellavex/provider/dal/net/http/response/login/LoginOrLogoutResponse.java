package com.wellavex.provider.dal.net.http.response.login;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * The user that a login (or user-info) answer carries.
 */
public class LoginOrLogoutResponse extends BaseHttpResponse {

    public UserInfoEntity data;

    public UserInfoEntity getData() {
        return data;
    }
}
