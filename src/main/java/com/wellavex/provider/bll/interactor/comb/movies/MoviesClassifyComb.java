/*
 * Groups a classification's id, title and cid with its list of MoviesClassifyEntity items. All
 * four fields are final and set only in the constructor, so none can be reassigned. The list
 * object is stored as passed, and its contents are not locked here.
 */
package com.wellavex.provider.bll.interactor.comb.movies;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;

import java.io.Serializable;
import java.util.List;

public class MoviesClassifyComb implements Serializable {

    public final String id;
    public final String title;
    public final String cid;
    public final List<MoviesClassifyEntity> vod;


    /**
     * No argument is checked, so null values are kept as given.
     */
    public MoviesClassifyComb(String id, String title, String cid,
                              List<MoviesClassifyEntity> vod) {
        this.id = id;
        this.title = title;
        this.cid = cid;
        this.vod = vod;
    }

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<MoviesClassifyEntity> getVod() {
        return vod;
    }

    @Override
    public String toString() {
        return "MoviesClassifyComb{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", cid='" + cid + '\'' +
                ", vod=" + vod +
                '}';
    }
}
