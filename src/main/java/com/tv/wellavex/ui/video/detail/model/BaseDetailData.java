/*
 * Plain data holder for one video detail page, bundling its app parameters, recommendation items,
 * actors, short videos, episode detail entity and episode presenters. Each field is public and
 * also has a getter and setter, so callers may use either path. Nothing is initialised here, so
 * every field stays null until something sets it. The accessors store and return the references
 * themselves, so a list passed in or read out is shared with the caller and not copied.
 */
package com.tv.wellavex.ui.video.detail.model;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerDetailEntity;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.bean.MovieAppDataBean;

import app.detail.player.PlayerItemPresenter;

import java.util.List;

public class BaseDetailData implements BaseBean {
    /**
     *    影片的相关应用数据
     */
    public List<MovieAppDataBean.AppidsEntity> appidsEntities;    //电影里带的APP参数
    /**
     *     详情填充页面的数据集合
     */
    public List<DetailRecommendEntity> itemEntities;
    /**
     *    影片的明星展示的数据集合
     */
    public List<MovieActorEntity> movieActorses;        //电影的影人数据
    /**
     *     影片中  再看视频  list集
     */
    public List<CommendShortVideoEntity> reCommendShortVideos;
    /**
     *     选集里 PlayerDetailEntity的解析
     */
    public PlayerDetailEntity playerDetailEntity;

    /**
     * Unlike the other lists, this one holds presenter objects rather than parsed entities, one
     * per episode entry.
     */
    public List<PlayerItemPresenter> playerItemDetailDataControllers; //选集播放控制集合


    /**
     * Returns the stored list itself, or null if it was never set, so a caller that changes it
     * also changes what this holder exposes.
     */
    public List<MovieAppDataBean.AppidsEntity> getAppidsEntities() {
        return appidsEntities;
    }

    /**
     * Keeps the caller's reference as given, with no copy and no null check.
     */
    public void setAppidsEntities(List<MovieAppDataBean.AppidsEntity> appidsEntities) {
        this.appidsEntities = appidsEntities;
    }

    public List<DetailRecommendEntity> getItemEntities() {
        return itemEntities;
    }

    public void setItemEntities(List<DetailRecommendEntity> itemEntities) {
        this.itemEntities = itemEntities;
    }

    public List<MovieActorEntity> getMovieActorses() {
        return movieActorses;
    }

    public void setMovieActorses(List<MovieActorEntity> movieActorses) {
        this.movieActorses = movieActorses;
    }


    /**
     * Unlike the other members, this is a single entity rather than a list, and may be null.
     */
    public PlayerDetailEntity getPlayerDetailEntity() {
        return playerDetailEntity;
    }

    public void setPlayerDetailEntity(PlayerDetailEntity playerDetailEntity) {
        this.playerDetailEntity = playerDetailEntity;
    }

    public List<PlayerItemPresenter> getPlayerItemDetailDataControllers() {
        return playerItemDetailDataControllers;
    }

    public void setPlayerItemDetailDataControllers(List<PlayerItemPresenter> playerItemDetailDataControllers) {
        this.playerItemDetailDataControllers = playerItemDetailDataControllers;
    }

    /**
     * Same contract as the other getters: the stored reference, or null before the setter runs.
     */
    public List<CommendShortVideoEntity> getReCommendShortVideos() {
        return reCommendShortVideos;
    }

    public void setReCommendShortVideos(List<CommendShortVideoEntity> reCommendShortVideos) {
        this.reCommendShortVideos = reCommendShortVideos;
    }
}
