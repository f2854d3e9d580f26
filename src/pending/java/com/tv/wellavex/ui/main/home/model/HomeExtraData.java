/*
 * Serializable home-recommendation bean that wraps a list of HomeRecommendData rows; toString
 * prints the rows through the list's own toString.
 */
package com.tv.wellavex.ui.main.home.model;

import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * 首页推荐的Model
 */

public class HomeExtraData implements BaseBean {
    private List<HomeRecommendData> rows;

    public List<HomeRecommendData> getRows() {
        return rows;
    }

    public void setRows(List<HomeRecommendData> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "HomeExtraData{" +
                "rows=" + rows +
                '}';
    }
}
