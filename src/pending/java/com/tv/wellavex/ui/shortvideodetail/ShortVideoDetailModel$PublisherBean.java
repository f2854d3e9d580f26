package com.tv.wellavex.ui.shortvideodetail;

import com.tv.wellavex.bean.BaseBean;

/**
 * Publisher profile. Every field, including sex and userId, is stored as a string.
 */
public class ShortVideoDetailModel$PublisherBean implements BaseBean {
    public String nickName;
    public String avatarUrl;
    public String city;
    public String description;
    public String province;
    public String country;
    public String sex;
    public String userId;
}
