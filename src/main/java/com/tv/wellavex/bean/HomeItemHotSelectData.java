/*
 * Carries one item of a home-page hot-selection block. It holds category id and name, a title, a
 * picture with its type and gif and double flags, and a position. It also holds start and end
 * times with a format string, a link, a type code and a nested list of app entities. Every field
 * has a plain getter and setter with no checks or conversion, so values come back exactly as they
 * were set. Unset int fields read as 0, and unset strings and the list read as null.
 */
package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.AppEntity;

import java.util.List;

public class HomeItemHotSelectData implements BaseBean {
    private String catid;
    private String catname;
    /**
     * Kept as an int, so an unset value reads 0.
     */
    private int cengj;
    /**
     * The start and end times are raw strings. time_format is stored beside them, but nothing here
     * parses any of them.
     */
    private String end_time;
    private String param1;
    private String time_format;

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getTime_format() {
        return time_format;
    }

    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }

    /**
     * is_double and is_gif are int flags rather than booleans, and this class does not interpret
     * their values.
     */
    private int is_double;
    private int is_gif;
    private String ixId;
    private String movie_title;
    private String pic;
    private int pic_type;
    /**
     * Position is kept as a String, not a number.
     */
    private String position;
    private String short_name;
    private String start_time;
    private int type;
    private String url;
    /**
     * The getter returns the stored list itself, so a caller changing that list changes this item
     * too.
     */
    private List<AppEntity> view4;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public int getCengj() {
        return cengj;
    }

    public void setCengj(int cengj) {
        this.cengj = cengj;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_double() {
        return is_double;
    }

    public void setIs_double(int is_double) {
        this.is_double = is_double;
    }

    public int getIs_gif() {
        return is_gif;
    }

    public void setIs_gif(int is_gif) {
        this.is_gif = is_gif;
    }

    public String getIxId() {
        return ixId;
    }

    public void setIxId(String ixId) {
        this.ixId = ixId;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    public List<AppEntity> getView4() {
        return view4;
    }

    public void setView4(List<AppEntity> view4) {
        this.view4 = view4;
    }
}
