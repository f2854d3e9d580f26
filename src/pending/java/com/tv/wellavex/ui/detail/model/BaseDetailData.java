/*
 * Gathers what the detail screen loads for one title into a single holder: the movie detail, app
 * id entries, actors, the "guess you like" items, recommended short videos, the player detail and
 * a list of player item view models. Each field is filled on its own through its setter and stays
 * null until then, so readers must null-check every object and list before use. Getters return the
 * stored references unchanged, so changes made through a returned list are seen by every holder of
 * that list.
 */
package com.tv.wellavex.ui.detail.model;

import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.bean.MovieAppDataBean;
import com.tv.wellavex.bean.ReCommendShortVideo;

import java.util.List;

/**
 * 影片详情获取的总的实体类
 */

public class BaseDetailData implements BaseBean{

    private MovieDetailData movieDetailData;
    private List<MovieAppDataBean.AppidsEntity> appidsEntities;
    private List<MovieActors> movieActorses;

    private List<PgrecommendPageData.ItemEntity> itemEntities;      //猜你喜欢List
    private List<ReCommendShortVideo> reCommendShortVideos;         //影片详情推荐短视频List

    /**
     * playerDetailData holds the raw PlayerItemDetailData list and playerItemDetailDataVMS holds
     * view-model entries. Nothing in this class keeps the two in step, so code that sets one must
     * update the other itself.
     */
    private PlayerDetailData playerDetailData;
    private List<PlayerItemDetailDataVM> playerItemDetailDataVMS;

    public MovieDetailData getMovieDetailData() {
        return movieDetailData;
    }

    public void setMovieDetailData(MovieDetailData movieDetailData) {
        this.movieDetailData = movieDetailData;
    }

    public List<MovieAppDataBean.AppidsEntity> getAppidsEntities() {
        return appidsEntities;
    }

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

    public PlayerDetailData getPlayerDetailData() {
        return playerDetailData;
    }

    public void setPlayerDetailData(PlayerDetailData playerDetailData) {
        this.playerDetailData = playerDetailData;
    }

    public List<PlayerItemDetailDataVM> getPlayerItemDetailDataVMS() {
        return playerItemDetailDataVMS;
    }

    public void setPlayerItemDetailDataVMS(List<PlayerItemDetailDataVM> playerItemDetailDataVMS) {
        this.playerItemDetailDataVMS = playerItemDetailDataVMS;
    }
}
