package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads): the recommended plans
 * of FitRecommendActivity, each with its two cover layers, and the button colour.
 */
public class Recommend implements Serializable {

    public List<ItemsBean> items;
    public String buttonColor;

    public static class ItemsBean implements Serializable {
        public String projectId;
        public String foregroundCover;
        public String backgroundCover;
    }
}
