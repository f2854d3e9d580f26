/*
 * Response wrapper that carries the plan entity returned after a plan is made.
 */
package com.wellavex.provider.dal.net.http.response.fitness;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * @Description 制定计划后的返回response
 */
public class MakePlanResponse extends BaseHttpResponse {

    /**
     * Gson binds the JSON key data to makePlan; the annotation, not the field name, decides which
     * key is read.
     */
    @SerializedName("data")
    public MakePlan makePlan;

    public MakePlan getMakePlan() {
        return makePlan;
    }

    public void setMakePlan(MakePlan makePlan) {
        this.makePlan = makePlan;
    }
}
