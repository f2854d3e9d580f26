package com.tv.wellavex.bean;

/**
 * No constructor sets anything, so every field, info included, starts null.
 */
public class ShortVideoDetailModel {

    public String msg;
    public String exptime;
    public ShortVideoDetailModel$InfoBean info;

}
