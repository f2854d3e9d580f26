package com.tv.wellavex.bean;

public class ShortVideoListModel$ItemsBean {
    public String id;
    public String title;
    public String video;
    public String pic;
    public String score;
    public String allnum;
    public String uptime;
    /**
     * isPlaying is the only non-String field and defaults to false.
     */
    public boolean isPlaying;

    /**
     * Prints every field, quoting the strings, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "ItemsBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", video='" + video + '\'' +
                ", pic='" + pic + '\'' +
                ", score='" + score + '\'' +
                ", allnum='" + allnum + '\'' +
                ", uptime='" + uptime + '\'' +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
