/*
 * Gathers a MovieDetailData object and four lists of AppidsEntity, ItemEntity, ReCommendShortVideo
 * and MovieActors entries. Each sits in a private field behind a plain getter and setter, and
 * nothing is derived or checked.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class BaseDetailData implements BaseBean {

    /**
     * Every field starts null and each getter returns null until its matching setter runs, so
     * callers need a null check before iterating.
     */
    private MovieDetailData movieDetailData;

    private List<MovieAppDataBean.AppidsEntity> appidsEntities;
    private List<PgrecommendPageData.ItemEntity> itemEntities;
    private List<ReCommendShortVideo> reCommendShortVideos;

    private List<MovieActors> movieActorses;


    public MovieDetailData getMovieDetailData() {
        return movieDetailData;
    }

    public void setMovieDetailData(MovieDetailData movieDetailData) {
        this.movieDetailData = movieDetailData;
    }

    public List<MovieAppDataBean.AppidsEntity> getAppidsEntities() {
        return appidsEntities;
    }

    /**
     * Setters keep the list reference passed in, not a copy, so later changes to that list show
     * through the getter.
     */
    public void setAppidsEntities(List<MovieAppDataBean.AppidsEntity> appidsEntities) {
        this.appidsEntities = appidsEntities;
    }

    public List<PgrecommendPageData.ItemEntity> getItemEntities() {
        return itemEntities;
    }

    public void setItemEntities(List<PgrecommendPageData.ItemEntity> itemEntities) {
        this.itemEntities = itemEntities;
    }

    public List<ReCommendShortVideo> getReCommendShortVideos() {
        return reCommendShortVideos;
    }

    public void setReCommendShortVideos(List<ReCommendShortVideo> reCommendShortVideos) {
        this.reCommendShortVideos = reCommendShortVideos;
    }

    public List<MovieActors> getMovieActorses() {
        return movieActorses;
    }

    public void setMovieActorses(List<MovieActors> movieActorses) {
        this.movieActorses = movieActorses;
    }
}
