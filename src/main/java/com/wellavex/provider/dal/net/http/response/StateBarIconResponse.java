/*
 * Wraps a single StateBarIconEntity as the data of a base HTTP response.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.StateBarIconEntity;

public class StateBarIconResponse extends BaseHttpResponse {
    public StateBarIconEntity data;

    public StateBarIconEntity getData() {
        return data;
    }

    public void setData(StateBarIconEntity data) {
        this.data = data;
    }

    /**
     * Prints only data, not the inherited fields.
     */
    @Override
    public String toString() {
        return "StateBarIconResponse{" +
                "data=" + data +
                '}';
    }
}
