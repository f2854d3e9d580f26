/*
 * Data holder for one entry: string fields with getters and setters, nested objects in view1,
 * view3 and view5, AppEntity lists in view4 and app, and a list of AoYunItemBank rows. Getters
 * hand back the stored references, and setters store what they are given, so lists are shared with
 * callers rather than copied.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class AoYunMovieData implements BaseBean {

    /**
     * Every scalar field is a String, including position and ids; nothing here parses or checks
     * them.
     */
    private String css_type;
    private String ixId;
    private String url;
    private String position;
    private String type;
    private String param1;
    private String param2;

    /**
     * The view fields are public and also have accessors, so they can be read or written either
     * way.
     */
    public SearchDataBean view1;

    private String pic;
    private String catid;
    private String cate;
    private String catname;
    private String ids;

    /**
     * Stays null until setList is called.
     */
    private List<AoYunItemBank> list;

    /**
     * app and view4 are separate fields of the same type; setting one leaves the other unchanged.
     */
    private List<AppEntity> app;
    public MainHomeData.AlbumModel view3;
    public List<AppEntity> view4;
    public AoYunSubject view5;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getCss_type() {
        return css_type;
    }

    public void setCss_type(String css_type) {
        this.css_type = css_type;
    }

    public String getIxId() {
        return ixId;
    }

    public void setIxId(String ixId) {
        this.ixId = ixId;
    }

    /**
     * movie_title is declared further down, after setUrl; Java field order does not affect these
     * accessors.
     */
    public String getMovie_title() {
        return movie_title;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Backing field for getMovie_title and setMovie_title.
     */
    private String movie_title;

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public SearchDataBean getView1() {
        return view1;
    }

    public void setView1(SearchDataBean view1) {
        this.view1 = view1;
    }

    public MainHomeData.AlbumModel getView3() {
        return view3;
    }

    public void setView3(MainHomeData.AlbumModel view3) {
        this.view3 = view3;
    }

    public List<AppEntity> getView4() {
        return view4;
    }

    public void setView4(List<AppEntity> view4) {
        this.view4 = view4;
    }

    public AoYunSubject getView5() {
        return view5;
    }

    public void setView5(AoYunSubject view5) {
        this.view5 = view5;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<AoYunItemBank> getList() {
        return list;
    }

    public void setList(List<AoYunItemBank> list) {
        this.list = list;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public List<AppEntity> getApp() {
        return app;
    }

    public void setApp(List<AppEntity> app) {
        this.app = app;
    }
}
