/*
 * Pairs a list of recommended media with a list of recommended apps for search. Both are set in
 * the constructor and can be replaced through setters.
 */
package com.wellavex.provider.bll.interactor.comb.search;

import com.wellavex.provider.dal.net.http.entity.search.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search.SearchRecmdMediaEntity;

import java.io.Serializable;
import java.util.List;

public class SearchRecmdComb implements Serializable {

    public List<SearchRecmdMediaEntity> medias;
    public List<SearchAppEntity> apps;

    /**
     * The argument order is media first and apps second, the reverse of the apps-then-media order
     * in SearchDataComb's constructors. Both lists are stored unchecked.
     */
    public SearchRecmdComb(List<SearchRecmdMediaEntity> medias, List<SearchAppEntity> apps) {
        this.medias = medias;
        this.apps = apps;
    }

    public List<SearchAppEntity> getApps() {
        return apps;
    }

    public List<SearchRecmdMediaEntity> getMedias() {
        return medias;
    }

    public void setApps(List<SearchAppEntity> apps) {
        this.apps = apps;
    }

    public void setMedias(List<SearchRecmdMediaEntity> medias) {
        this.medias = medias;
    }

    @Override
    public String toString() {
        return "SearchRecmdComb{" +
                "medias=" + medias +
                ", apps=" + apps +
                '}';
    }
}
