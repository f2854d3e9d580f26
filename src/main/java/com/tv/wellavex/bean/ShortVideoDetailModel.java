/*
 * Holds a short video's detail as plain public string fields: a top-level message and expiry wrap
 * an info record, which links to its publisher and a list of related video entries.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class ShortVideoDetailModel {

    public String msg;
    public String exptime;
    public InfoBean info;

    public static class InfoBean {

        public String allnum;
        public String description;
        public String pic;
        public PublisherBean publisher;
        public String title;
        public String video;
        public String vid;
        /**
         * Starts null, not empty, when never assigned, so callers must check before iterating.
         */
        public List<RelatedVideoList> relvideo_list;
        public String score;
        public String uptime;
    }

    public static class PublisherBean {

        public String avatarUrl;
        public String city;
        public String country;
        public String description;
        public String nickName;
        public String province;
        public String sex;
        public String userId;
    }

    public static class RelatedVideoList {

        public String id;
        public String img;
        public String score;
        public String tagtype;
        public String title;
    }
}
