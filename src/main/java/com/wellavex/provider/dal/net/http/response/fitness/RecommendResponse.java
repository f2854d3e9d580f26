/*
 * Response wrapper that carries recommendation data for the fitness recommend page.
 */
package com.wellavex.provider.dal.net.http.response.fitness;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.fitness.Recommend;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * @Description 获取推荐页面推荐数据的 response
 */
public class RecommendResponse extends BaseHttpResponse {
    /**
     * Filled by Gson from the JSON key data rather than recommendData; stays null when that key is
     * absent.
     */
    @SerializedName("data")
    public Recommend recommendData;

    public Recommend getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(Recommend recommendData) {
        this.recommendData = recommendData;
    }
}
