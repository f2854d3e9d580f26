/*
 * Response wrapper that carries training items and their detail info in one TrainingInfo entity.
 */
package com.wellavex.provider.dal.net.http.response.fitness;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * @Description 获取训练题目及其详细信息的 response
 */
public class TrainingResponse extends BaseHttpResponse {

    /**
     * The annotation binds JSON key data to trainingInfo; without it the field would need to be
     * named data to be parsed.
     */
    @SerializedName("data")
    public TrainingInfo trainingInfo;

    public TrainingInfo getTrainingInfo() {
        return trainingInfo;
    }

    public void setTrainingInfo(TrainingInfo trainingInfo) {
        this.trainingInfo = trainingInfo;
    }
}
