package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.ConfigEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The app's public configuration and the player apps it knows (package name and app id).
 */
public class MainPublicConfigResponse extends BaseHttpResponse {
    public ConfigEntity config;
    public List<AppData> packnameList;

    public ConfigEntity getConfig() {
        return config;
    }

    public List<AppData> getPacknameList() {
        return packnameList;
    }

    public static class AppData implements Serializable {
        public String packname;
        public String appid;

        public String getPackname() {
            return packname;
        }

        public String getAppid() {
            return appid;
        }
    }
}
