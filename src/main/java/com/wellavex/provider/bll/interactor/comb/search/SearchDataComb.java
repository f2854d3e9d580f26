/*
 * Gathers one search result set: a category list, an app list, a media list and, optionally, the
 * current category type. One constructor takes the type and one does not. Every field can be
 * replaced through setters afterwards.
 */
package com.wellavex.provider.bll.interactor.comb.search;

import com.wellavex.provider.dal.net.http.entity.search.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search.SearchCategoryEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchResultMediaEntity;

import java.io.Serializable;
import java.util.List;

public class SearchDataComb implements Serializable {

    /**
     * Boxed, so it can be null. The three-list constructor leaves it null, and unboxing it to int
     * in that state throws a NullPointerException.
     */
    public Integer curCategoryType;
    public List<SearchCategoryEntity> categorys;
    public List<SearchAppEntity> apps;
    public List<SearchResultMediaEntity> medias;

    public SearchDataComb(List<SearchCategoryEntity> categorys, List<SearchAppEntity> apps, List<SearchResultMediaEntity> medias) {
        this.categorys = categorys;
        this.apps = apps;
        this.medias = medias;
    }

    public List<SearchAppEntity> getApps() {
        return apps;
    }

    public List<SearchCategoryEntity> getCategorys() {
        return categorys;
    }

    public Integer getCurCategoryType() {
        return curCategoryType;
    }

    public List<SearchResultMediaEntity> getMedias() {
        return medias;
    }

    public void setApps(List<SearchAppEntity> apps) {
        this.apps = apps;
    }

    public void setCategorys(List<SearchCategoryEntity> categorys) {
        this.categorys = categorys;
    }

    public void setCurCategoryType(Integer curCategoryType) {
        this.curCategoryType = curCategoryType;
    }

    public void setMedias(List<SearchResultMediaEntity> medias) {
        this.medias = medias;
    }

    /**
     * Same as the three-list constructor, but it also sets the category type. Passing null here
     * gives the same result as the other constructor.
     */
    public SearchDataComb(Integer curCategoryType, List<SearchCategoryEntity> categorys,
                          List<SearchAppEntity> apps, List<SearchResultMediaEntity> medias) {
        this.curCategoryType = curCategoryType;
        this.categorys = categorys;
        this.apps = apps;
        this.medias = medias;
    }
}
