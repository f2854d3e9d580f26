/*
 * Carries one short video recommendation block for the home screen: an id, sid, title, type and
 * the list of its items. It can be filled either field by field or straight from a
 * HomeShotVideoRecommendResponse, and both paths set the same five fields. All fields stay mutable
 * through setters.
 */
package com.wellavex.provider.bll.interactor.comb.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeShotVideoREntity;
import com.wellavex.provider.dal.net.http.response.home.HomeShotVideoRecommendResponse;

import java.io.Serializable;
import java.util.List;

public class HomeShortVideoRComb implements Serializable {

    public String id;
    public String sid;
    public String title;
    public String type;
    public List<HomeShotVideoREntity> items;

    /**
     * Arguments are stored without checks, so nulls are kept as given.
     */
    public HomeShortVideoRComb(String id, String sid, String title, String type,
                               List<HomeShotVideoREntity> items) {
        this.id = id;
        this.sid = sid;
        this.title = title;
        this.type = type;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public List<HomeShotVideoREntity> getItems() {
        return items;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<HomeShotVideoREntity> items) {
        this.items = items;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null string fields print as 'null' inside the quotes, for example title='null'.
     */
    @Override
    public String toString() {
        return "HomeShortVideoRComb{" +
                "id='" + id + '\'' +
                ", sid='" + sid + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * Reads the same five values from the response that the field constructor takes as arguments.
     * The response must not be null.
     */
    public HomeShortVideoRComb(HomeShotVideoRecommendResponse homeShotVideoRecommendResponse) {
        id = homeShotVideoRecommendResponse.getId();
        sid = homeShotVideoRecommendResponse.getSid();
        title = homeShotVideoRecommendResponse.getTitle();
        type = homeShotVideoRecommendResponse.getType();
        items = homeShotVideoRecommendResponse.getItems();
    }
}
