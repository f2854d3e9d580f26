package com.wellavex.provider.dal.net.http.entity.fitness;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * One plan's details: its info and the user's active state.
 */
public class PlanResponse extends BaseHttpResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public PlanInfo info;
        public ActiveInfo active;

        public PlanInfo getInfo() {
            return info;
        }

        public ActiveInfo getActive() {
            return active;
        }
    }
}
