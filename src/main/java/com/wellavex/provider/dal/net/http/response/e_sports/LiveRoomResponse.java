/*
 * Response wrapper that carries one live room entity in a field named room.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class LiveRoomResponse extends BaseHttpResponse {

    /**
     * Gson reads the JSON key data into room, so renaming the Java field keeps the wire format.
     */
    @SerializedName("data")
    public LiveRoomEntity room;

    public LiveRoomEntity getRoom() {
        return room;
    }

    /**
     * Stores room, the same field that getRoom returns.
     */
    public void setItem(LiveRoomEntity room) {
        this.room = room;
    }
}
