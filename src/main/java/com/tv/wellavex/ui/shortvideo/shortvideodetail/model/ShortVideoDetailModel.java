/*
 * Plain data holder for a short-video detail response: a message, an expiry string and an info
 * block that nests the publisher and a list of related videos. All fields are public and mutable,
 * and Gson matches JSON keys to field names except where @SerializedName renames one.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class ShortVideoDetailModel implements BaseBean{

    public InfoBean info;
    public String msg;
    public String exptime;

    public static class InfoBean implements  BaseBean{
        /**
         * Gson reads the JSON key share_link into this field, so the Java name qrcode differs from
         * the key on the wire.
         */
        @SerializedName("share_link")
        public String qrcode;
        public PublisherBean publisher;
        public String title;
        public String tag1;
        public String score;
        public String allnum;
        public String vid;
        public String video;
        public String uptime;
        public String pic;
        public String description;
        public List<RelatedVideoList> relvideo_list;
        //相关影视
        public String relvideo_title;
    }

    public static class PublisherBean implements  BaseBean{

        public String avatarUrl;
        public String userId;
        public String nickName;
        public String description;
        public String country;
        public String province;
        public String city;
        public String sex;
    }

    public static class RelatedVideoList  implements  BaseBean{
        /**
         * The only int field here; every other field of this class is a String. The getter and
         * setter below give plain access to it.
         */
        public int is_aqyplayer;

        public int getIs_aqyplayer() {
            return is_aqyplayer;
        }

        public void setIs_aqyplayer(int is_aqyplayer) {
            this.is_aqyplayer = is_aqyplayer;
        }

        public String score;
        public String tagtype;
        public String img;
        public String title;
        public String id;
    }
}
