/*
 * Response wrapper that carries one danmu content entity on top of the BaseHttpResponse fields.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * @Description 弹幕内容Response
 */
public class DanMuContentResponse extends BaseHttpResponse {

    /**
     * A single entity rather than a list; null until assigned.
     */
    public DanMuEntity data;

    public DanMuEntity getData() {
        return data;
    }

    public void setData(DanMuEntity data) {
        this.data = data;
    }
}
