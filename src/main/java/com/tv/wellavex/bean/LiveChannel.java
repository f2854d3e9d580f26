package com.tv.wellavex.bean;

/** A program of a subject's channel: its start ("yyyy-MM-dd HH:mm") and its name. */
public class LiveChannel implements BaseBean {
    public String time;
    public String pName;

    public String getTime() {
        return time;
    }

    public String getpName() {
        return pName;
    }
}
