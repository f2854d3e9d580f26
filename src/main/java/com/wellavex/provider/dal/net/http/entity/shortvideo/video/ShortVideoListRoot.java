/*
 * Holds one page of a short-video list response: paging counters, an album detail object read from
 * "detail", and the page's items read from "list". Gson fills it; nowPage, pageSize and total bind
 * under their own names. The paging values are primitive ints, while the album and list are
 * references that stay null when their keys are absent.
 */
package com.wellavex.provider.dal.net.http.entity.shortvideo.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频列表根实体
 */
public class ShortVideoListRoot implements Serializable {

    /**
     * Primitive ints default to 0 when the key is missing, so a zero total or pageSize can mean
     * either an empty result or an absent field.
     */
    public int nowPage;
    public int pageSize;
    public int total;
    /**
     * Mapped from the JSON key "detail"; null if the response has no album detail.
     */
    @SerializedName("detail")
    public ShortVideoAlbumEntity albumEntity;
    @SerializedName("list")
    public List<ShortVideoListItemEntity> list;

    public ShortVideoAlbumEntity getAlbumEntity() {
        return albumEntity;
    }

    public List<ShortVideoListItemEntity> getList() {
        return list;
    }

    public int getNowPage() {
        return nowPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setAlbumEntity(ShortVideoAlbumEntity albumEntity) {
        this.albumEntity = albumEntity;
    }

    public void setList(List<ShortVideoListItemEntity> list) {
        this.list = list;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "ShortVideoListRoot{" +
                "nowPage=" + nowPage +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", albumEntity=" + albumEntity +
                ", list=" + list +
                '}';
    }
}
