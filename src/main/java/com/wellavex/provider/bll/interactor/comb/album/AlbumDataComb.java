/*
 * Pairs an AlbumDataEntity with a list of AlbumListBeanComb wrappers so both travel together as
 * one serializable value. Both fields are public and can also be reached through getters and
 * setters. The constructor stores the given references as they are, without copying them or
 * checking for null.
 */
package com.wellavex.provider.bll.interactor.comb.album;

import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;

import java.io.Serializable;
import java.util.List;

public class AlbumDataComb implements Serializable {
    public AlbumDataEntity albumDataEntity;
    public List<AlbumListBeanComb> albumList;

    public AlbumDataComb(AlbumDataEntity albumDataEntity, List<AlbumListBeanComb> albumList) {
        this.albumDataEntity = albumDataEntity;
        this.albumList = albumList;
    }

    public AlbumDataEntity getAlbumDataEntity() {
        return this.albumDataEntity;
    }

    public List<AlbumListBeanComb> getAlbumList() {
        return this.albumList;
    }

    public void setAlbumDataEntity(AlbumDataEntity albumDataEntity) {
        this.albumDataEntity = albumDataEntity;
    }

    public void setAlbumList(List<AlbumListBeanComb> albumList) {
        this.albumList = albumList;
    }

    public String toString() {
        return "AlbumDataComb{albumDataEntity=" + this.albumDataEntity + ", albumList=" + this.albumList + '}';
    }
}
