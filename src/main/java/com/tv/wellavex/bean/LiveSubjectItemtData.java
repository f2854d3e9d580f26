package com.tv.wellavex.bean;

import java.util.List;

/** A live subject: its background picture and its channels. */
public class LiveSubjectItemtData implements BaseBean {
    public String img;
    public List<LiveSubjectChannel> list;

    public String getImg() {
        return img;
    }

    public List<LiveSubjectChannel> getList() {
        return list;
    }
}
