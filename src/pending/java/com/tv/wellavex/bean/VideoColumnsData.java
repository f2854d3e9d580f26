/*
 * Data holder for a paged list of VideoColumns, with the exptime, num and msg strings and maxpage
 * as the total page count. Each field has a getter and setter and no other logic. Unset fields
 * stay null, or 0 for maxpage.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class VideoColumnsData implements BaseBean{

    private String exptime;
    private String num;
    private String msg;
    private List<VideoColumns> items;
    private int maxpage;//总页码

    public String getExptime() {
        return exptime;
    }

    public void setExptime(String exptime) {
        this.exptime = exptime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<VideoColumns> getItems() {
        return items;
    }

    public void setItems(List<VideoColumns> items) {
        this.items = items;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

}
