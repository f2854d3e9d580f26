/*
 * Response wrapper that carries a user's training record entity on top of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.fitness;

import com.wellavex.provider.dal.net.http.entity.fitness.UserTrainingRecord;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * @Description 获取用户训练记录的 response
 */
public class UserTrainingRecordResponse extends BaseHttpResponse {

    /**
     * Unlike the other fitness responses, no SerializedName is used here; the field's own name is
     * data.
     */
    public UserTrainingRecord data;

    public UserTrainingRecord getData() {
        return data;
    }

    public void setData(UserTrainingRecord data) {
        this.data = data;
    }
}
