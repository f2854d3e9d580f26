/*
 * Data holder for one category listing: film and vod item lists, paging counts, and the category,
 * area and year filter lists, plus ids, a background image and a few string flags. Each field has
 * a plain getter and setter with no checks or conversion. Unset lists stay null and unset counts
 * stay 0.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class VideosListData implements BaseBean {

    /**
     * A string, not a boolean; it is stored exactly as set.
     */
    private String iscollection;

    public String getIscollection() {
        return iscollection;
    }

    public void setIscollection(String iscollection) {
        this.iscollection = iscollection;
    }

    private String viewmore;
    /**
     * Unset until setVodlist, so readers must allow for null.
     */
    private List<VodItem> vodlist;
    /** 分类下的 影视集合 */
    private List<SearchDataBean> filmlist;
    /** 分页总数 */
    private int pagenum;
    /** 影视总数 */
    private int allnum;
    /** 列标 集合*/
    private List<String> catlist;
    /** 地区集合 */
    private List<String> arealist;
    /** 年份集合*/
    private List<String> yearlist;

    /**
     * A plain string id, stored exactly as set.
     */
    private String vodid;
    private String param1;

    private String topId;

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getVodid() {
        return vodid;
    }

    public void setVodid(String vodid) {
        this.vodid = vodid;
    }

    /**
     * Reads catName, which is declared further down. Field order has no effect in Java.
     */
    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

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

    /**
     * Declared after its accessors, which still refer to it.
     */
    private String bgimg;

    public String getViewmore() {
        return viewmore;
    }

    public void setViewmore(String viewmore) {
        this.viewmore = viewmore;
    }

    /**
     * Getters return the stored list itself, not a copy, so edits by callers change this object.
     */
    public List<VodItem> getVodlist() {
        return vodlist;
    }

    public void setVodlist(List<VodItem> vodlist) {
        this.vodlist = vodlist;
    }

    public List<SearchDataBean> getFilmlist() {
        return filmlist;
    }

    public void setFilmlist(List<SearchDataBean> filmlist) {
        this.filmlist = filmlist;
    }

    /**
     * pagenum and allnum stay 0 until set, and nothing here relates them to the list sizes.
     */
    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public List<String> getCatlist() {
        return catlist;
    }

    public void setCatlist(List<String> catlist) {
        this.catlist = catlist;
    }

    public List<String> getArealist() {
        return arealist;
    }

    public void setArealist(List<String> arealist) {
        this.arealist = arealist;
    }

    public List<String> getYearlist() {
        return yearlist;
    }

    public void setYearlist(List<String> yearlist) {
        this.yearlist = yearlist;
    }

}
