/*
 * Holds text fields and two numeric ids, exposing the ids as int while storing them boxed so that
 * an unset id reads as 0, and idHasViewMore turns the viewmore string into a flag.
 */
package com.wellavex.provider.dal.net.http.entity;



import java.io.Serializable;

/**
 * 专辑作品实体类-网络
 */
public class AlbumDataEntity implements Serializable {
    private String param1;
    private String bgimg;
    private String viewmore;
    /**
     * Boxed, so an unset value stays null. getTopId and getVodid return 0 while it is unset.
     */
    private Integer topId;
    private Integer vodid;
    private String catName;

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getViewmore() {
        return viewmore;
    }

    public void setViewmore(String viewmore) {
        this.viewmore = viewmore;
    }

    /**
     * True only when viewmore is exactly "1"; null, "0", " 1" or "true" all give false, and
     * Objects.equals avoids a NullPointerException when viewmore is unset.
     */
    public boolean idHasViewMore() {
        return java.util.Objects.equals("1", getViewmore());
    }

    public int getTopId() {
        return topId == null ? 0 : topId;
    }

    /**
     * Autoboxes the int, so after any call topId can no longer go back to null; calling
     * setTopId(0) and never calling it both make getTopId return 0.
     */
    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getVodid() {
        return vodid == null ? 0 : vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    @Override
    public String toString() {
        return "AlbumDataEntity{" +
                "param1='" + param1 + '\'' +
                ", bgimg='" + bgimg + '\'' +
                ", viewmore='" + viewmore + '\'' +
                ", topId=" + topId +
                ", vodid=" + vodid +
                ", catName='" + catName + '\'' +
                '}';
    }
}
