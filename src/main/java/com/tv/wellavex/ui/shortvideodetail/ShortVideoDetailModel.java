/*
 * Holds a short-video detail response as nested beans: the top level carries exptime, msg and an
 * InfoBean, and InfoBean in turn holds the video's publisher and a list of related videos. Every
 * field is public and mutable, and each scalar is a String, so callers must parse scores, counts
 * and times themselves.
 */
package com.tv.wellavex.ui.shortvideodetail;


import com.tv.wellavex.bean.BaseBean;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ShortVideoDetailModel implements BaseBean {
    public String exptime;
    public InfoBean info;
    public String msg;

    public static class InfoBean implements BaseBean {
        public String score;
        public String title;
        public String video;
        public String vid;
        public String allnum;
        public String description;
        public List<RelatedVideoList> relvideo_list;
        public PublisherBean publisher;
        public String pic;
        public String uptime;
        /**
         * Gson fills this field from the JSON key share_link, so the Java name qrcode never
         * appears in the payload.
         */
        @SerializedName("share_link")
        public String qrcode;
    }

    public static class PublisherBean implements BaseBean {
        public String nickName;
        public String avatarUrl;
        public String city;
        public String description;
        public String province;
        public String country;
        public String sex;
        public String userId;
    }

    public static class RelatedVideoList implements BaseBean {
        public String id;
        public String title;
        public String score;
        public String img;
        public String tagtype;
    }
}
