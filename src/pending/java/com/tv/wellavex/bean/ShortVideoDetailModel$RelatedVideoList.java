package com.tv.wellavex.bean;

/**
 * score and tagtype are raw, unparsed strings; any field may be null.
 */
public class ShortVideoDetailModel$RelatedVideoList {

    public String id;
    public String img;
    public String score;
    public String tagtype;
    public String title;
}
