/*
 * Wraps one AlbumListBeanEntity together with an isEnd flag as a serializable value whose
 * constructor stores both as given.
 */
package com.wellavex.provider.bll.interactor.comb.album;

import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;

import java.io.Serializable;

public class AlbumListBeanComb implements Serializable {
    public AlbumListBeanEntity entity;
    /**
     * This is a boxed Boolean, so it may be null, and a caller that unboxes getIsEnd() into a
     * boolean would then get a NullPointerException.
     */
    public Boolean isEnd;

    public AlbumListBeanComb(Boolean isEnd, AlbumListBeanEntity entity) {
        this.isEnd = isEnd;
        this.entity = entity;
    }

    public AlbumListBeanEntity getEntity() {
        return this.entity;
    }

    public Boolean getIsEnd() {
        return this.isEnd;
    }

    public void setEntity(AlbumListBeanEntity entity) {
        this.entity = entity;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String toString() {
        return "AlbumListBeanComb{isEnd=" + this.isEnd + ", entity=" + this.entity + '}';
    }
}
