/*
 * Carries a list of MoviesClassifyResponse objects as the data payload of a BaseHttpResponse
 * subtype, reachable through the public field or its accessors.
 */
package com.wellavex.provider.dal.net.http.response.live;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.movies.MoviesClassifyResponse;

import java.util.List;

public class NewLiveCateResponse extends BaseHttpResponse {

    public List<MoviesClassifyResponse> data;

    public List<MoviesClassifyResponse> getData() {
        return data;
    }

    public void setData(List<MoviesClassifyResponse> data) {
        this.data = data;
    }
}
