package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DetailRecommendEntity implements Serializable {

    public boolean left;
    public int recommendIndex;
    public boolean right;

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setRecommendIndex(int recommendIndex) {
        this.recommendIndex = recommendIndex;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
