package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;

/**
 * Whether the user may play a video: data.haveauth is 1 when so.
 */
public class PlayAuthResponse extends BaseHttpResponse {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public int haveauth;

        public int getHaveauth() {
            return haveauth;
        }
    }
}
