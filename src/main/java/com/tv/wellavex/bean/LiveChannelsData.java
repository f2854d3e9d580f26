package com.tv.wellavex.bean;

import java.util.List;

/**
 * A live category's channels as the server answers them ("strlist"): each with its name, icon
 * and the player apps that show it.
 */
public class LiveChannelsData implements BaseBean {
    public List<LiveChannelsEntity> strlist;

    public List<LiveChannelsEntity> getStrlist() {
        return strlist;
    }

    public static class LiveChannelsEntity implements BaseBean {
        public String catid;
        public String catname;
        public String icon;
        public List<AppEntity> app;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getIcon() {
            return icon;
        }

        public List<AppEntity> getApp() {
            return app;
        }
    }
}
