/*
 * A serializable holder for one category entry of video content, with public fields that each have
 * a plain getter and setter. Most fields are strings. The view field is a nested ViewBean, which
 * wraps a list of AppEntity. No method checks or converts a value, so every field is null until it
 * is set.
 */
package com.wellavex.provider.dal.net.http.entity.movies;

import com.wellavex.provider.dal.net.http.entity.AppEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 影视分类展示实体类
 */

public class MoviesClassifyEntity implements Serializable {
    public String id;
    public String albums;
    public String pic;
    public String topid;
    public String ixid;
    public String param;
    /**
     * ViewBean is a non-static inner class, so each instance needs an enclosing
     * MoviesClassifyEntity. Java serialization of a ViewBean therefore also writes out that
     * enclosing entity.
     */
    public ViewBean view;
    public String vod_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public String getIxid() {
        return ixid;
    }

    public void setIxid(String ixid) {
        this.ixid = ixid;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ViewBean getView() {
        return view;
    }

    public void setView(ViewBean view) {
        this.view = view;
    }

    public String getVod_type() {
        return vod_type;
    }

    public void setVod_type(String vod_type) {
        this.vod_type = vod_type;
    }

    @Override
    public String toString() {
        // The log text prints pic under the label img and leaves out view, so search logs for img
        // rather than pic.
        return "MoviesClassifyEntity{" +
            "id='" + id + '\'' +
            ", albums='" + albums + '\'' +
            ", img='" + pic + '\'' +
            ", topid='" + topid + '\'' +
            ", ixid='" + ixid + '\'' +
            ", param='" + param + '\'' +
            ", vod_type='" + vod_type + '\'' +
            '}';
    }

    /**
     * Non-static by declaration, so it can only be created through an existing
     * MoviesClassifyEntity instance. app stays null until it is set.
     */
    public class ViewBean implements Serializable {
        public List<AppEntity> app;

        public List<AppEntity> getApp() {
            return app;
        }

        public void setApp(List<AppEntity> app) {
            this.app = app;
        }
    }
}
