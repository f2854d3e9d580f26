/*
 * Response type for the random-look-at call, carrying one RandomLookAtData payload in data
 * alongside the fields inherited from BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.video.random;

import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtData;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class RandomLookAtResponse extends BaseHttpResponse {
    public RandomLookAtData data;

    public RandomLookAtData getData() {
        return data;
    }

    public void setData(RandomLookAtData data) {
        this.data = data;
    }
}
