package com.wellavex.provider.dal.net.http.response.login;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;

/**
 * The login page's background picture and login URL.
 */
public class LoginDataResponse extends BaseHttpResponse {

    public LoginDataEntity data;

    public LoginDataEntity getData() {
        return data;
    }

    public static class LoginDataEntity implements Serializable {
        public LoginData loginData;

        public LoginData getLoginData() {
            return loginData;
        }
    }

    public static class LoginData implements Serializable {
        public String bgImgUrl;
        public String loginUrl;

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public String getLoginUrl() {
            return loginUrl;
        }
    }
}
