package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Common head of Zenith's server answers: the app's {"code":0,"msg":"..."}, plus the server's
 * clock (nowTime, ms) that the game's answers carry.
 */
public class ZenithBaseHttpResponse extends BaseHttpResponse {
    private Long nowTime;

    public Long getNowTime() {
        return nowTime;
    }
}
