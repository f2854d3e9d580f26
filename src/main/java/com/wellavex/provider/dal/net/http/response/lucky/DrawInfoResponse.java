package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/** The lottery's shared draw info: its prizes, its apps and the winners' line. */
public class DrawInfoResponse extends BaseHttpResponse {

    public DrawInfoDataEntity data;

    public DrawInfoDataEntity getData() {
        return data;
    }
}
