/*
 * Event carrying one ConfigEntity.
 */
package com.wellavex.provider.bll.interactor.event;

import com.wellavex.provider.dal.net.http.entity.ConfigEntity;

import java.io.Serializable;

/**
 * Description: MainHotFilmNewEvent 获取热映接口回调事件
 */

public class MainHotFilmNewEvent implements Serializable {

    public ConfigEntity configEntity;

    /**
     * Changes this instance and returns it, so new MainHotFilmNewEvent().create(entity) builds and
     * fills an event in one expression; calling it again on a shared instance overwrites the
     * earlier entity.
     */
    public MainHotFilmNewEvent create(ConfigEntity configEntity) {
        this.configEntity = configEntity;
        return this;
    }

    public void setConfigEntity(ConfigEntity configEntity) {
        this.configEntity = configEntity;
    }

    public ConfigEntity getConfigEntity() {
        return configEntity;
    }
}
