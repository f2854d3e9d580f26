/*
 * Wraps a single StateBarWeatherEntity as the data of a base HTTP response.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.StateBarWeatherEntity;

public class StateBarWeatherResponse extends BaseHttpResponse {
    public StateBarWeatherEntity data;

    public StateBarWeatherEntity getData() {
        return data;
    }

    public void setData(StateBarWeatherEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The output starts with the label StateBarResponse rather than this class name.
        return "StateBarResponse{" +
                "data=" + data +
                '}';
    }
}
