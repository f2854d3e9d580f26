package com.wellavex.provider.dal.net.http.response.fitness;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * The user's schedule (key "data").
 */
public class ScheduleResponse extends BaseHttpResponse {

    @SerializedName("data")
    public Schedule schedule;

    public Schedule getSchedule() {
        return schedule;
    }
}
