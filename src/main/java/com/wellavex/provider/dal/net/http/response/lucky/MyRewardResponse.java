/*
 * Holds one MyRewardEntity in data; there is no setter, so the public field is the only way to set
 * it.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MyRewardResponse extends BaseHttpResponse {

    public MyRewardEntity data;

    public MyRewardEntity getData() {
        return data;
    }
}
