/*
 * Response data for an album listing. Beside what BaseHttpResponse holds, it carries paging
 * counts, a category name, id and flag integers, a background image string and the film entries,
 * each exposed through plain getters and setters.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.AlbumListBeanEntity;

import java.util.List;

public class AlbumListDataResponse extends BaseHttpResponse {
    private String param1;
    private String bgimg;
    private String viewmore;
    private int topId;
    private int vodid;
    private String catName;
    private int iscollection;
    /**
     * allnum and pagenum are plain ints, so they read 0 until set.
     */
    private int allnum;
    private int pagenum;
    /**
     * Null until set. getFilmlist returns the stored reference itself, so a caller that changes
     * the returned list changes this response's list.
     */
    private List<AlbumListBeanEntity> filmlist;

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

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getVodid() {
        return vodid;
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

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public List<AlbumListBeanEntity> getFilmlist() {
        return filmlist;
    }

    public void setFilmlist(List<AlbumListBeanEntity> filmlist) {
        this.filmlist = filmlist;
    }
}
