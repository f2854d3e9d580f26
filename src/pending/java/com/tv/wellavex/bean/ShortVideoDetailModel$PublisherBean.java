package com.tv.wellavex.bean;

/**
 * Every field, sex and userId included, is a nullable, unvalidated string.
 */
public class ShortVideoDetailModel$PublisherBean {

    public String avatarUrl;
    public String city;
    public String country;
    public String description;
    public String nickName;
    public String province;
    public String sex;
    public String userId;
}
