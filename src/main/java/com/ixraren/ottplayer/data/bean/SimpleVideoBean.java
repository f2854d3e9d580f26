package com.ixraren.ottplayer.data.bean;

/**
 * Minimal episode entry with public fields and no accessors. ListVideoBean.getNextVideo matches
 * entries by epgid.
 */
public class SimpleVideoBean {
    public String title;
    public String createTime;
    public String epgid;
    public String coverUrl;
    public String date;
}
