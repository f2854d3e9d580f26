/*
 * Bundles one AlbumDataEntity with a list of AlbumListBeanEntity items into a single Serializable
 * value. The constructor fills both fields, the setters replace either one, and toString prints
 * both through their own toString.
 */
package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.AlbumDataEntity;
import com.wellavex.provider.dal.net.http.entity.AlbumListBeanEntity;

import java.io.Serializable;
import java.util.List;

//合成类
public class AlbumDataComb implements Serializable{

    private AlbumDataEntity albumDataEntity;
    private List<AlbumListBeanEntity> albumList;

    /**
     * Stores both arguments as given, with no null check or copy, so later changes to the passed
     * list show through getAlbumList.
     */
    public AlbumDataComb(AlbumDataEntity albumDataEntity, List<AlbumListBeanEntity> albumList) {
        this.albumDataEntity = albumDataEntity;
        this.albumList = albumList;
    }

    public AlbumDataEntity getAlbumDataEntity() {
        return albumDataEntity;
    }

    public void setAlbumDataEntity(AlbumDataEntity albumDataEntity) {
        this.albumDataEntity = albumDataEntity;
    }

    public List<AlbumListBeanEntity> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumListBeanEntity> albumList) {
        this.albumList = albumList;
    }

    @Override
    public String toString() {
        return "AlbumDataComb{" +
                "albumDataEntity=" + albumDataEntity +
                ", albumList=" + albumList +
                '}';
    }
}
