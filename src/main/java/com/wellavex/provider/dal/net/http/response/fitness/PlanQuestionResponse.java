/*
 * Response wrapper that carries the questionnaire entity used when building an exercise plan.
 */
package com.wellavex.provider.dal.net.http.response.fitness;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * @Description 获取运动计划调查问卷的response
 */
public class PlanQuestionResponse extends BaseHttpResponse {
    /**
     * SerializedName maps the JSON key data here; without it Gson would look for makePlanQuestion
     * and leave this field null.
     */
    @SerializedName("data")
    public MakePlanQuestion makePlanQuestion;

    public MakePlanQuestion getMakePlanQuestion() {
        return makePlanQuestion;
    }

    public void setMakePlanQuestion(MakePlanQuestion makePlanQuestion) {
        this.makePlanQuestion = makePlanQuestion;
    }
}
