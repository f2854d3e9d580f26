package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/** One user's lottery state: draws left, check-in, the apps already reported. */
public class LuckyInfoResponse extends BaseHttpResponse {

    public LuckyInfoDataEntity data;

    public LuckyInfoDataEntity getData() {
        return data;
    }
}
