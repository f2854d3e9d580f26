/*
 * Serializable wrapper holding one LiveRoomEntity reference, fixed at construction and readable as
 * a public final field or through getLiveRoomEntity.
 */
package com.tv.wellavex.ui.base.event;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import java.io.Serializable;

public class CSWatchRecordEvent implements Serializable {

    public final LiveRoomEntity liveRoomEntity;

    public CSWatchRecordEvent(LiveRoomEntity liveRoomEntity) {
        this.liveRoomEntity = liveRoomEntity;
    }

    public LiveRoomEntity getLiveRoomEntity() {
        return liveRoomEntity;
    }
}
