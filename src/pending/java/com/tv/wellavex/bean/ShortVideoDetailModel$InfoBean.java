package com.tv.wellavex.bean;

import java.util.List;

/**
 * Count, score and time values are stored as strings; callers must parse them and handle null.
 */
public class ShortVideoDetailModel$InfoBean {

    public String allnum;
    public String description;
    public String pic;
    public ShortVideoDetailModel$PublisherBean publisher;
    public String title;
    public String video;
    public String vid;
    public List<ShortVideoDetailModel$RelatedVideoList> relvideo_list;
    public String score;
    public String uptime;
}
