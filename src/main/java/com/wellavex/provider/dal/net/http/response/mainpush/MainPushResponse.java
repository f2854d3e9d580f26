/*
 * Wraps one MainPushEntity in data, extending BaseHttpResponse with accessors and a readable
 * toString.
 */
package com.wellavex.provider.dal.net.http.response.mainpush;

import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MainPushResponse extends BaseHttpResponse {

    public MainPushEntity data;

    public MainPushEntity getData() {
        return data;
    }

    public void setData(MainPushEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenation calls the toString of data, so a missing payload shows as data=null rather
        // than throwing.
        return "MainPushResponse{" +
                "data=" + data +
                '}';
    }
}
