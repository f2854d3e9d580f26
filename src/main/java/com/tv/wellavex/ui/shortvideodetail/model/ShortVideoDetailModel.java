/*
 * Holds a parsed short-video detail response as plain public fields that Gson binds by field name.
 * It has a message and exptime string, plus an InfoBean with the video's texts, cover and playback
 * URLs, a PublisherBean and a list of RelatedVideoList entries. Every leaf value, scores and
 * counts included, is a String, so any numeric use needs parsing by the caller.
 */
package com.tv.wellavex.ui.shortvideodetail.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * 短视频信息数据实体类
 */
public class ShortVideoDetailModel implements BaseBean {

    public String msg;
    public String exptime;
    public InfoBean info;

    public static class InfoBean implements BaseBean {
        public String vid;          // 视频id
        public String title;        // 视频名称
        public String description;  // 视频描述
        public String pic;          // 视频封面图
        public String video;        // 视频地址
        public String score;        // 视频评分
        public PublisherBean publisher;
        public String uptime;       // 更新时间
        public String tag1;
        public String allnum;
        /**
         * Gson reads this field from the JSON key share_link, so the Java name qrcode plays no
         * part in binding.
         */
        @SerializedName("share_link")
        public String qrcode;       // 视频二维码
        public String relvideo_title;
        public List<RelatedVideoList> relvideo_list;
    }

    public static class PublisherBean implements BaseBean {
        public String nickName;
        public String avatarUrl;
        public String city;
        public String description;
        public String sex;
        public String userId;
        public String country;
        public String province;
    }

    public static class RelatedVideoList implements BaseBean{
        public String id;          // 视频id
        public String title;       // 视频名称
        public String img;         // 视频封面图
        public String score;       // 视频评分
        public String tagtype;     // 视频类型
    }
}
