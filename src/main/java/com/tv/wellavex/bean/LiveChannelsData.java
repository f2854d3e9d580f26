package com.tv.wellavex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of TV stations (strlist) and, for local stations, the areas to pick from (areslist); the
 * answer of a channel list's url (TvChannelsActivity).
 */
public class LiveChannelsData implements BaseBean {
    public List<LiveChannelsEntity> strlist;
    public List<ChannelAreaEntity> areslist;

    public List<LiveChannelsEntity> getStrlist() {
        return strlist;
    }

    public List<ChannelAreaEntity> getAreslist() {
        return areslist;
    }

    /**
     * One station: its category, name, picture and icon, the player apps that show it, or
     * (shopping) the channel to open.
     */
    public static class LiveChannelsEntity implements Serializable {
        public String catid;
        public String catname;
        public String image;
        public String icon;
        public List<AppEntity> app;
        public ViewEntity view;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getImage() {
            return image;
        }

        public String getIcon() {
            return icon;
        }

        public List<AppEntity> getApp() {
            return app;
        }

        public ViewEntity getView() {
            return view;
        }
    }

    /** The channel a shopping station opens: its category, id and list url. */
    public static class ViewEntity implements Serializable {
        public int catid;
        public String id;
        public String url;

        public int getCatid() {
            return catid;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    /** An area of the local stations: its name, category and the url of its list. */
    public static class ChannelAreaEntity implements Serializable {
        public String catid;
        public String catname;
        public String url;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getUrl() {
            return url;
        }
    }
}
