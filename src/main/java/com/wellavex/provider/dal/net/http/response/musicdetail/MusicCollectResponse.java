package com.wellavex.provider.dal.net.http.response.musicdetail;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Whether saving a music video's collect state worked.
 */
public class MusicCollectResponse extends BaseHttpResponse {

    public boolean result;

    public boolean isResult() {
        return result;
    }
}
