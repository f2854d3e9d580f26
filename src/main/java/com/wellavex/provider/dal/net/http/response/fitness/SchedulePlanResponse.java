package com.wellavex.provider.dal.net.http.response.fitness;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * One plan of the user's schedule, as data.plan.
 */
public class SchedulePlanResponse extends BaseHttpResponse {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public Schedule.Plan plan;

        public Schedule.Plan getPlan() {
            return plan;
        }
    }
}
